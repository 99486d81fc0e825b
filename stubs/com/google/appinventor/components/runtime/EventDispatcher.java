// Stand-in for App Inventor's EventDispatcher: hands a component's event to the forms that
// registered it, by the name the component has on each form.
package com.google.appinventor.components.runtime;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
  /** Each entry: the form, the component's name on it, the event's name. */
  private static final List<Object[]> registrations = new CopyOnWriteArrayList<>();

  private EventDispatcher() {
  }

  public static void registerEventForDelegation(Form form, String componentName, String eventName) {
    registrations.add(new Object[] {form, componentName, eventName});
  }

  /**
   * Runs the event's handlers, then offers the event to each form's generic handlers with whether
   * it is still unhandled. Returns whether a handler took it.
   */
  public static boolean dispatchEvent(Component component, String eventName, Object... args) {
    boolean handled = false;
    Set<Form> forms = new LinkedHashSet<>();
    for (Object[] registration : registrations) {
      Form form = (Form) registration[0];
      forms.add(form);
      if (eventName.equals(registration[2])
          && form.dispatchEvent(component, (String) registration[1], eventName, args)) {
        handled = true;
      }
    }
    for (Form form : forms) {
      form.dispatchGenericEvent(component, eventName, !handled, args);
    }
    return handled;
  }
}
