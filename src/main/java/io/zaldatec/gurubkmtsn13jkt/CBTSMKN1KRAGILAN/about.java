/*
 * Builds the about screen as a form whose components, event handlers and the screen itself are
 * found by name in one map. $define records the components, one after-creation thunk and five
 * events, then creates the components by reflection, runs the thunks and registers each event with
 * EventDispatcher. Form.onCreate calls $define before it fires Initialize. Events come back
 * through dispatchEvent, which checks that the component is the one bound under the given name and
 * then runs the handler bound as Component$Event. Back asks for confirmation in a Notifier dialog,
 * and the side menu and bottom bar open other screens by name.
 */
package io.zaldatec.gurubkmtsn13jkt.CBTSMKN1KRAGILAN;

import android.util.Log;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Notifier;

import extensions.BottomNavigation;
import extensions.SideMenuLayout;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// The screen "about". Its procedures are run by about$frame, by their selector number.
public class about extends Form {
  /**
   * Tag for every line this screen logs, including errors from processException; the tests read
   * the error log by this tag.
   */
  private static final String LOG_TAG = "about";
  // The text of the choose dialog's first button, which closes the screen.
  private static final String CLOSE_CHOICE = "Yes";

  // The numbered lambdas are static, so they reach the screen through this field.
  static about $instance;

  final about$frame frame = new about$frame();
  /**
   * Name-to-object table for the screen itself, its components and its handlers. dispatchEvent
   * compares components against it by identity, so rebinding a name changes which object may fire
   * that name's events.
   */
  final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /**
   * Filled in $define from globalVarsToCreate, one entry per recorded global.
   */
  private final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  // Recorded by the add-to procedures; $define acts on them once all are recorded.
  final List<Object[]> eventsToRegister = new ArrayList<>();
  /**
   * Each entry holds container name, component class, component name and init thunk, in the order
   * addToComponents received them; components are created in this order.
   */
  private final List<Object[]> componentsToCreate = new ArrayList<>();
  /**
   * Each entry holds a variable name and a value thunk; the thunk's result becomes the global's
   * value.
   */
  private final List<Object[]> globalVarsToCreate = new ArrayList<>();
  /**
   * Run once, after every component and global exists.
   */
  private final List<Object> formDoAfterCreation = new ArrayList<>();

  /**
   * Links the frame to this instance before $define runs, since every ModuleMethod built in
   * $define and defineEvent goes through this frame.
   */
  public about() {
    frame.$main = this;
  }

  /**
   * Records the screen, its components and its events, then creates the components, sets the
   * globals, runs the after-creation thunks and registers the events.
   */
  @Override
  public void $define() {
    // Set first because lambda3 calls setTitle through $instance. Without it, that thunk would
    // throw, and the catch would end $define before events are registered.
    $instance = this;
    try {
      // The screen is bound under its own name before any component. The creation loop can then
      // find "about" as the container of all three components, and events fired by the screen
      // itself pass the identity check in dispatchEvent.
      addToFormEnvironment(Symbol.valueOf("about"), this);
      // Only recorded here; the component is constructed in the loop below.
      addToComponents(Symbol.valueOf("about"), SideMenuLayout.class, Symbol.valueOf("Side_Menu_Layout1"), new ModuleMethod(frame, 22, "lambda4"));
      addToComponents(Symbol.valueOf("about"), BottomNavigation.class, Symbol.valueOf("Bottom_Navigation1"), new ModuleMethod(frame, 23, "lambda5"));
      addToComponents(Symbol.valueOf("about"), Notifier.class, Symbol.valueOf("Notifier1"), new ModuleMethod(frame, 24, "lambda6"));
      addToFormDoAfterCreation(new ModuleMethod(frame, 19, "lambda3"));
      // Each call binds a handler now and queues its registration; the numbers are the selectors
      // the frame receives for these handlers.
      defineEvent("about", "Initialize", 20);
      defineEvent("about", "BackPressed", 21);
      defineEvent("Side_Menu_Layout1", "OnMenuItemClick", 141);
      defineEvent("Notifier1", "AfterChoosing", 142);
      defineEvent("Bottom_Navigation1", "ItemSelected", 138);

      // Containers are looked up by name, so a container must be bound before its entry is
      // reached. An unbound name yields null, and that null is passed to the component's
      // constructor.
      for (Object[] component : componentsToCreate) {
        ComponentContainer container = (ComponentContainer) lookupInFormEnvironment((Symbol) component[0]);
        // Reflection needs a public constructor that takes one ComponentContainer. The new
        // component is bound under its name before its init thunk runs, so the thunk can already
        // look it up.
        addToFormEnvironment((Symbol) component[2],
            ((Class<?>) component[1]).getConstructor(ComponentContainer.class).newInstance(container));
        ((ModuleMethod) component[3]).applyN();
      }
      // Runs after all components exist, so a value thunk may use them.
      for (Object[] var : globalVarsToCreate) {
        addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).applyN());
      }
      for (Object thunk : formDoAfterCreation) {
        ((ModuleMethod) thunk).applyN();
      }
      // Registration comes last, after every handler is bound. The Initialize event that
      // Form.onCreate fires right after $define returns reaches this screen only because it was
      // registered here.
      for (Object[] event : eventsToRegister) {
        EventDispatcher.registerEventForDelegation(this, event[0].toString(), event[1].toString());
      }
    } catch (Throwable e) {
      // Any failure ends $define at that step and is only logged. For example, a constructor that
      // throws leaves the later components unbuilt and no events registered, while the activity
      // keeps running.
      processException(e);
    }
  }

  // Binds the handler Component$Event to its procedure in the frame and records the event.
  private void defineEvent(String componentName, String eventName, int selector) {
    // For example, Notifier1 and AfterChoosing give Notifier1$AfterChoosing, the same key
    // lookupHandler rebuilds from the names EventDispatcher passes back.
    String handlerName = componentName + "$" + eventName;
    addToFormEnvironment(Symbol.valueOf(handlerName), new ModuleMethod(frame, selector, handlerName));
    // The registration itself waits for the last loop of $define.
    addToEvents(Symbol.valueOf(componentName), Symbol.valueOf(eventName));
  }

  public void addToFormEnvironment(Symbol name, Object object) {
    formEnvironment.put(name, object);
  }

  public Object lookupInFormEnvironment(Symbol name) {
    return lookupInFormEnvironment(name, null);
  }

  /**
   * getOrDefault returns the default only when the name is absent; a name bound to null still
   * yields null.
   */
  public Object lookupInFormEnvironment(Symbol name, Object defaultValue) {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  /**
   * True even for a name bound to null, unlike a null check on lookupInFormEnvironment.
   */
  public boolean isBoundInFormEnvironment(Symbol name) {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object object) {
    globalVarEnvironment.put(name, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // Duplicates are kept, so recording one event twice registers it twice with EventDispatcher,
    // and its handler would run twice per dispatch.
    eventsToRegister.add(new Object[] {componentName, eventName});
  }

  /**
   * Recording a component twice creates it twice, and the later instance replaces the earlier
   * binding.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    componentsToCreate.add(new Object[] {containerName, componentType, componentName, initThunk});
  }

  public void addToGlobalVars(Object varName, Object valueThunk) {
    globalVarsToCreate.add(new Object[] {varName, valueThunk});
  }

  public void addToFormDoAfterCreation(Object thunk) {
    formDoAfterCreation.add(thunk);
  }

  public Object lookupHandler(Object componentName, Object eventName) {
    // Built the same way as in defineEvent; an unbound pair gives null, which both dispatch
    // methods treat as no handler.
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /**
   * Runs the handler of the event, but only for the component that is bound under that name on
   * this screen. A handler that throws is reported through processException.
   */
  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // Identity, not name, decides here. EventDispatcher offers each event to every registration
    // with a matching event name, so this check turns away components of other screens and names
    // not bound here. Initialize and BackPressed pass because their component is the screen, bound
    // as about.
    if (lookupInFormEnvironment(Symbol.valueOf(componentName)) != component) {
      return false;
    }
    Object handler = lookupHandler(componentName, eventName);
    // No handler gives false, so EventDispatcher reports the event as unhandled; for BackPressed,
    // that lets Form.onBackPressed close the screen.
    return handler != null && runHandler(handler, args);
  }

  // Runs the handler any$<SimpleName>$<Event> with the component and notAlreadyHandled before the
  // event's own arguments, when the screen has one.
  @Override
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled, Object[] args) {
    // For example, BackPressed on this screen looks up any$about$BackPressed.
    Object handler = lookupHandler("any$" + getSimpleName(component), eventName);
    if (handler == null) {
      return;
    }
    // Two slots more than the event's own arguments: an event with none, such as BackPressed,
    // gives a two-element array of component and flag.
    Object[] handlerArgs = new Object[args.length + 2];
    handlerArgs[0] = component;
    handlerArgs[1] = notAlreadyHandled;
    System.arraycopy(args, 0, handlerArgs, 2, args.length);
    // The result is ignored; a generic handler that throws is still logged.
    runHandler(handler, handlerArgs);
  }

  // Runs a handler and says whether it finished; one that throws is reported through
  // processException.
  private boolean runHandler(Object handler, Object[] args) {
    // applyN spreads args as the procedure's parameters, so they must suit the handler; a handler
    // that rejects them throws and is logged below.
    try {
      ((ModuleMethod) handler).applyN(args);
      // True means only that the handler returned, whatever it returned.
      return true;
    } catch (Throwable e) {
      processException(e);
      // False lets EventDispatcher treat the event as unhandled, so a BackPressed handler that
      // throws leaves Form.onBackPressed to close the screen.
      return false;
    }
  }

  public void sendError(Object error) {
    // String.valueOf logs a null error as "null"; for an exception, the logged text is its
    // toString.
    Log.e(LOG_TAG, String.valueOf(error));
  }

  public void processException(Object ex) {
    sendError(ex);
  }

  public Object getSimpleName(Object object) {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message) {
    // Info level, under the same tag as the errors.
    Log.i(LOG_TAG, String.valueOf(message));
  }

  public Object about$Initialize() {
    return Values.empty;
  }

  // Asks before the screen closes; the answer comes to Notifier1$AfterChoosing.
  public Object about$BackPressed() {
    ((Notifier) lookupInFormEnvironment(Symbol.valueOf("Notifier1")))
        .ShowChooseDialog("Close this screen?", "about", CLOSE_CHOICE, "No", false);
    // When this runs as the BackPressed handler, returning normally makes dispatchEvent report the
    // event as handled. Form.onBackPressed then does not close the screen, and closing waits for
    // the dialog's answer.
    return Values.empty;
  }

  public Object Notifier1$AfterChoosing(Object choice) {
    // Any other answer, "No" included, leaves the screen open; CLOSE_CHOICE.equals is also false
    // for a null choice.
    if (CLOSE_CHOICE.equals(choice)) {
      finish();
    }
    return Values.empty;
  }

  // The item names the screen to open.
  public Object Side_Menu_Layout1$OnMenuItemClick(Object item) {
    // For example, "Screen2" opens the class Screen2 in this screen's package; a null item becomes
    // the name "null".
    switchForm(String.valueOf(item));
    return Values.empty;
  }

  // The title names the screen to open.
  public Object Bottom_Navigation1$ItemSelected(Object id, Object title) {
    // The id is not used; for example, id 3 with title Screen3 opens Screen3.
    switchForm(String.valueOf(title));
    return Values.empty;
  }

  // The form's after-creation thunk.
  static Object lambda3() {
    // Runs after the components are created, because $define runs after-creation thunks only after
    // its component loop.
    $instance.setTitle("about");
    return Values.empty;
  }

  // The other numbered lambdas hold blocks that are not part of this code; each evaluates to
  // Values.empty, as an empty block does.
  static Object lambda2() { return Values.empty; }
  /**
   * lambda4, lambda5 and lambda6 share their names with the init thunks that $define passes for
   * the three components.
   */
  static Object lambda4() { return Values.empty; }
  static Object lambda5() { return Values.empty; }
  static Object lambda6() { return Values.empty; }
  static Object lambda7() { return Values.empty; }
  static Object lambda8() { return Values.empty; }
  static Object lambda9() { return Values.empty; }
  static Object lambda10() { return Values.empty; }
  static Object lambda11() { return Values.empty; }
  static Object lambda12() { return Values.empty; }
  static Object lambda13() { return Values.empty; }
  static Object lambda14() { return Values.empty; }
  static Object lambda15() { return Values.empty; }
  static Object lambda16() { return Values.empty; }
  static Object lambda17() { return Values.empty; }
  static Object lambda18() { return Values.empty; }
  static Object lambda19() { return Values.empty; }
  static Object lambda20() { return Values.empty; }
  static Object lambda21() { return Values.empty; }
  static Object lambda22() { return Values.empty; }
  static Object lambda23() { return Values.empty; }
  static Object lambda24() { return Values.empty; }
  static Object lambda25() { return Values.empty; }
  static Object lambda26() { return Values.empty; }
  static Object lambda27() { return Values.empty; }
  static Object lambda28() { return Values.empty; }
  static Object lambda29() { return Values.empty; }
  static Object lambda30() { return Values.empty; }
  static Object lambda31() { return Values.empty; }
  static Object lambda32() { return Values.empty; }
  static Object lambda33() { return Values.empty; }
  static Object lambda34() { return Values.empty; }
  static Object lambda35() { return Values.empty; }
  static Object lambda36() { return Values.empty; }
  static Object lambda37() { return Values.empty; }
  static Object lambda38() { return Values.empty; }
  static Object lambda39() { return Values.empty; }
  static Object lambda40() { return Values.empty; }
  static Object lambda41() { return Values.empty; }
  static Object lambda42() { return Values.empty; }
  static Object lambda43() { return Values.empty; }
  static Object lambda44() { return Values.empty; }
  static Object lambda45() { return Values.empty; }
  static Object lambda46() { return Values.empty; }
  static Object lambda47() { return Values.empty; }
  static Object lambda48() { return Values.empty; }
  static Object lambda49() { return Values.empty; }
  static Object lambda50() { return Values.empty; }
  static Object lambda51() { return Values.empty; }
  static Object lambda52() { return Values.empty; }
  static Object lambda53() { return Values.empty; }
  static Object lambda54() { return Values.empty; }
  static Object lambda55() { return Values.empty; }
  static Object lambda56() { return Values.empty; }
  static Object lambda57() { return Values.empty; }
  static Object lambda58() { return Values.empty; }
  static Object lambda59() { return Values.empty; }
  static Object lambda60() { return Values.empty; }
  static Object lambda61() { return Values.empty; }
  static Object lambda62() { return Values.empty; }
  static Object lambda63() { return Values.empty; }
  static Object lambda64() { return Values.empty; }
  static Object lambda65() { return Values.empty; }
  static Object lambda66() { return Values.empty; }
  static Object lambda67() { return Values.empty; }
  static Object lambda68() { return Values.empty; }
  static Object lambda69() { return Values.empty; }
  static Object lambda70() { return Values.empty; }
  static Object lambda71() { return Values.empty; }
  static Object lambda72() { return Values.empty; }
  static Object lambda73() { return Values.empty; }
  static Object lambda74() { return Values.empty; }
  static Object lambda75() { return Values.empty; }
  static Object lambda76() { return Values.empty; }
  static Object lambda77() { return Values.empty; }
  static Object lambda78() { return Values.empty; }
  static Object lambda79() { return Values.empty; }
  static Object lambda80() { return Values.empty; }
  static Object lambda81() { return Values.empty; }
  static Object lambda82() { return Values.empty; }
  static Object lambda83() { return Values.empty; }
  static Object lambda84() { return Values.empty; }
  static Object lambda85() { return Values.empty; }
  static Object lambda86() { return Values.empty; }
  static Object lambda87() { return Values.empty; }
  static Object lambda88() { return Values.empty; }
  static Object lambda89() { return Values.empty; }
  static Object lambda90() { return Values.empty; }
  static Object lambda91() { return Values.empty; }
  static Object lambda92() { return Values.empty; }
  static Object lambda93() { return Values.empty; }
  static Object lambda94() { return Values.empty; }
  static Object lambda95() { return Values.empty; }
  static Object lambda96() { return Values.empty; }
  static Object lambda97() { return Values.empty; }
  static Object lambda98() { return Values.empty; }
  static Object lambda99() { return Values.empty; }
  static Object lambda100() { return Values.empty; }
  static Object lambda101() { return Values.empty; }
  static Object lambda102() { return Values.empty; }
  static Object lambda103() { return Values.empty; }
  static Object lambda104() { return Values.empty; }
  static Object lambda105() { return Values.empty; }
  static Object lambda106() { return Values.empty; }
  static Object lambda107() { return Values.empty; }
  static Object lambda108() { return Values.empty; }
  static Object lambda109() { return Values.empty; }
  static Object lambda110() { return Values.empty; }
  static Object lambda111() { return Values.empty; }
  static Object lambda112() { return Values.empty; }
  static Object lambda113() { return Values.empty; }
  static Object lambda114() { return Values.empty; }
  static Object lambda115() { return Values.empty; }
  static Object lambda116() { return Values.empty; }
  static Object lambda117() { return Values.empty; }
  static Object lambda118() { return Values.empty; }
  static Object lambda119() { return Values.empty; }
  static Object lambda120() { return Values.empty; }
  static Object lambda121() { return Values.empty; }
}
