/*
 * Prints what the README's examples show: the battery and screen-lock extensions driven on a bare
 * Screen, and the about screen launched, listed and closed through its back dialog.
 */
package io.zaldatec.gurubkmtsn13jkt.CBTSMKN1KRAGILAN;

import android.app.AlertDialog;
import android.os.Looper;

import com.cyreza.TaifunBattery;
import com.google.appinventor.components.runtime.EventDispatcher;

import id.drarilix.ScreenLock;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import screen.ExtensionsTest;
import screen.Screen;

/** The README's examples, run under Robolectric: mvn -B -q test -Dtest=Example#extensions (or #start). */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void extensions() {
    Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
    TaifunBattery battery = new TaifunBattery(screen);
    // Without this registration, the extension's BatteryChanged event would reach no form, and
    // screen.events would stay empty.
    EventDispatcher.registerEventForDelegation(screen, "Battery1", "BatteryChanged");
    System.out.println("sent: level 45 of scale 50, charging, usb, good, 253 tenths of a degree, 4100 mV, Li-ion");
    screen.sendBroadcast(ExtensionsTest.batteryBroadcast(45, 50));
    // Delivers the broadcast before the reads below.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    System.out.println("BatteryChanged: " + Arrays.toString(screen.events.get(0)));
    System.out.println("Status " + battery.Status() + ", Plugged " + battery.Plugged() + ", Level " + battery.Level()
        + ", Health " + battery.Health() + ", Temperature " + battery.Temperature() + ", Voltage " + battery.Voltage()
        + ", Technology " + battery.Technology());

    ScreenLock lock = new ScreenLock(screen);
    lock.Lock();
    // Robolectric's shadow reports whether lock task mode is on.
    System.out.println("after Lock, pinned: " + Shadows.shadowOf(screen).isLockTask());
    lock.UnLock();
    System.out.println("after UnLock, pinned: " + Shadows.shadowOf(screen).isLockTask());
  }

  @Test
  public void start() throws Exception {
    about screen = AboutTest.launch();
    System.out.println("started " + screen.getClass().getName() + ", title: " + screen.getTitle());
    // formEnvironment is a HashMap, so the listing order is not fixed.
    screen.formEnvironment.forEach((name, value) -> System.out.println("bound " + name + ": " + value.getClass().getSimpleName()));
    for (Object[] event : screen.eventsToRegister) {
      System.out.println("event " + event[0] + "." + event[1]);
    }
    // The positive button carries Yes, so the screen ends up finishing.
    AboutTest.chooseOnBack(screen, AlertDialog.BUTTON_POSITIVE);
    System.out.println("back, then the first button: finishing " + screen.isFinishing());
  }
}
