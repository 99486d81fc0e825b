/*
 * Launches the about screen under Robolectric and checks it through EventDispatcher and direct
 * calls to its frame. The tests cover the title and the three components, back closing only after
 * the dialog's first button, and menu events opening the named screen. They also check that the
 * frame rejects arguments of the wrong type and that handlers which throw are logged.
 */
package io.zaldatec.gurubkmtsn13jkt.CBTSMKN1KRAGILAN;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Notifier;

import extensions.BottomNavigation;
import extensions.SideMenuLayout;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
  private about screen;

  /** Starts the activity of the manifest's launcher entry, as the device's launcher does. */
  static about launch() throws ReflectiveOperationException {
    // Goes through the manifest's launcher intent, so the cast below fails unless the app launches
    // the about screen.
    String packageName = RuntimeEnvironment.getApplication().getPackageName();
    Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup drives create, start and resume, so $define has run and Initialize has fired.
    return (about) Robolectric.buildActivity(type, intent).setup().get();
  }

  @Before
  public void setUp() throws Exception {
    screen = launch();
  }

  private Component component(String name) {
    return (Component) screen.lookupInFormEnvironment(Symbol.valueOf(name));
  }

  /**
   * Back shows the dialog and the click picks an answer. Idling the main looper lets work posted
   * by the click run before the caller asserts.
   */
  static void chooseOnBack(about screen, int button) {
    screen.onBackPressed();
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void launchedScreenHoldsTitleAndComponents() {
    assertEquals("about", screen.getTitle().toString());
    assertSame(screen, component("about"));
    assertTrue(component("Side_Menu_Layout1") instanceof SideMenuLayout);
    assertTrue(component("Bottom_Navigation1") instanceof BottomNavigation);
    assertTrue(component("Notifier1") instanceof Notifier);
  }

  @Test
  public void backAsksAndOnlyTheFirstButtonCloses() {
    // The test expects No on the negative button, which leaves the screen open, and the closing
    // first button on the positive one.
    chooseOnBack(screen, AlertDialog.BUTTON_NEGATIVE);
    assertFalse(screen.isFinishing());
    chooseOnBack(screen, AlertDialog.BUTTON_POSITIVE);
    assertTrue(screen.isFinishing());
  }

  @Test
  public void menuItemsOpenTheNamedScreen() {
    // True because this screen's handler ran; the item string is used as the screen name.
    assertTrue(EventDispatcher.dispatchEvent(component("Side_Menu_Layout1"), "OnMenuItemClick", "Screen2"));
    assertEquals(about.class.getPackage().getName() + ".Screen2",
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    // The id 3 is ignored and the title picks Screen3.
    EventDispatcher.dispatchEvent(component("Bottom_Navigation1"), "ItemSelected", 3, "Screen3");
    assertEquals(about.class.getPackage().getName() + ".Screen3",
        shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void frameChecksItsArguments() throws Throwable {
    ModuleMethod lookup = new ModuleMethod(screen.frame, 4, "lookup-in-form-environment");
    CallContext ctx = new CallContext();
    // "Notifier1" as a plain String fails the match, while the Symbol form below succeeds. The
    // match gives this nonzero code and leaves the context's value and procedure unset.
    assertEquals(-786431, screen.frame.match2(lookup, "Notifier1", null, ctx));
    assertNull(ctx.value1);
    assertNull(ctx.proc);
    try {
      screen.frame.apply1(lookup, "Notifier1");
      fail();
    } catch (WrongType e) {
      // WrongType names the procedure and gives argument number 1 as the rejected one.
      assertEquals("lookup-in-form-environment", e.procname);
      assertEquals(1, e.number);
    }
    assertSame(screen, lookup.applyN(Symbol.valueOf("about")));
    // An unbound name with a second argument returns that argument as the default.
    assertEquals("fallback", lookup.applyN(Symbol.valueOf("unbound"), "fallback"));
  }

  @Test
  public void onlyBooleanFalseCountsAsHandledForGenericEvents() throws Throwable {
    List<Object> notAlreadyHandled = new ArrayList<>();
    ModuleBody recorder = new ModuleBody() {
      @Override
      public int match2(ModuleMethod method, Object component, Object flag, CallContext ctx) {
        ctx.value1 = component;
        ctx.value2 = flag;
        ctx.pc = 2;
        return 0;
      }

      @Override
      public Object apply2(ModuleMethod method, Object component, Object flag) {
        notAlreadyHandled.add(flag);
        return Values.empty;
      }
    };
    // Bound under the generic handler name that dispatchGenericEvent builds for this screen's
    // BackPressed.
    screen.addToFormEnvironment(Symbol.valueOf("any$about$BackPressed"), new ModuleMethod(recorder, 1, "any"));
    ModuleMethod generic = new ModuleMethod(screen.frame, 15, "dispatchGenericEvent");
    // The flag passes through the frame's conversion to boolean. The test expects Boolean.FALSE to
    // arrive as false and a separate Boolean object holding false to arrive as true.
    screen.frame.apply4(generic, screen, "BackPressed", Boolean.FALSE, new Object[0]);
    screen.frame.apply4(generic, screen, "BackPressed", new Boolean(false), new Object[0]);
    assertEquals(List.of(false, true), notAlreadyHandled);
  }

  @Test
  public void throwingHandlerIsReported() {
    // Bound to a procedure whose check rejects the item, so the handler throws WrongType.
    screen.addToFormEnvironment(Symbol.valueOf("Side_Menu_Layout1$OnMenuItemClick"),
        new ModuleMethod(screen.frame, 6, "is-bound-in-form-environment"));
    // runHandler catches the WrongType, logs it and returns false, so no handler counts as having
    // taken the event.
    assertFalse(EventDispatcher.dispatchEvent(component("Side_Menu_Layout1"), "OnMenuItemClick", "Screen2"));
    assertTrue(ShadowLog.getLogsForTag("about").stream()
        .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("is-bound-in-form-environment")));
  }
}
