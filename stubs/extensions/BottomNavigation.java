// Stand-in for the third-party extension BottomNavigation on the screen about: a constructor only. Its
// events come from the user's tap, which the host plays through EventDispatcher.dispatchEvent.
package extensions;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;

public class BottomNavigation extends AndroidNonvisibleComponent {
  public BottomNavigation(ComponentContainer container) {
    super(container.$form());
  }
}
