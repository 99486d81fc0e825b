// Stand-in for the third-party extension SideMenuLayout on the screen about: a constructor only. Its
// events come from the user's tap, which the host plays through EventDispatcher.dispatchEvent.
package extensions;

import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;

public class SideMenuLayout extends AndroidNonvisibleComponent {
  public SideMenuLayout(ComponentContainer container) {
    super(container.$form());
  }
}
