package screen;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;

import java.util.ArrayList;
import java.util.List;

/** Plays App Inventor's part for the extensions: a screen whose handler records each event's arguments. */
public class Screen extends Form {
  public final List<Object[]> events = new ArrayList<>();

  @Override
  public void $define() {
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    events.add(args);
    return true;
  }

  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
  }
}
