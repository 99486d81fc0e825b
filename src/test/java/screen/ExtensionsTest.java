/*
 * Tests the battery and screen-lock extensions against the bare Screen, whose dispatchEvent
 * records each event's arguments. Battery state arrives as ACTION_BATTERY_CHANGED broadcasts,
 * delivered by idling the main looper. Live readings come from Robolectric's BatteryManager
 * shadow. The activity controller checks that listening stops and restarts with the screen's
 * lifecycle.
 */
package screen;

import static android.os.BatteryManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.cyreza.TaifunBattery;
import com.google.appinventor.components.runtime.EventDispatcher;

import id.drarilix.ScreenLock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBatteryManager;

@RunWith(RobolectricTestRunner.class)
public class ExtensionsTest {
  /**
   * setup runs create, start and resume, so each test starts with a fresh, resumed screen.
   */
  private final ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
  private final Screen screen = controller.get();

  /**
   * Fixed extras besides level and scale. In the assertions, level 45 of scale 50 reads back as
   * Level 90, and temperature 253 in tenths reads back as 25 degrees.
   */
  public static Intent batteryBroadcast(int level, int scale) {
    return new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(EXTRA_STATUS, BATTERY_STATUS_CHARGING).putExtra(EXTRA_PLUGGED, BATTERY_PLUGGED_USB)
        .putExtra(EXTRA_LEVEL, level).putExtra(EXTRA_SCALE, scale).putExtra(EXTRA_HEALTH, BATTERY_HEALTH_GOOD)
        .putExtra(EXTRA_TEMPERATURE, 253).putExtra(EXTRA_VOLTAGE, 4100).putExtra(EXTRA_TECHNOLOGY, "Li-ion");
  }

  private void send(Intent broadcast) {
    screen.sendBroadcast(broadcast);
    // Broadcasts are delivered on the main looper, so idling makes the receiver run before send
    // returns.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private TaifunBattery newBattery() {
    TaifunBattery battery = new TaifunBattery(screen);
    // Registers Battery1 for the screen so that BatteryChanged reaches Screen.dispatchEvent.
    EventDispatcher.registerEventForDelegation(screen, "Battery1", "BatteryChanged");
    return battery;
  }

  @Test
  public void broadcastFillsPropertiesAndFiresBatteryChanged() {
    TaifunBattery battery = newBattery();
    send(batteryBroadcast(45, 50));

    assertEquals("charging", battery.Status());
    assertEquals("usb", battery.Plugged());
    assertEquals(90, battery.Level());
    assertEquals("good", battery.Health());
    assertEquals(25f, battery.Temperature(), 0f);
    assertEquals(4100, battery.Voltage());
    assertEquals("Li-ion", battery.Technology());
    assertEquals(1, screen.events.size());
    // The event's arguments are the same seven readings, in property order.
    assertArrayEquals(new Object[] {"charging", "usb", 90, "good", 25f, 4100, "Li-ion"}, screen.events.get(0));

    // With no extras, the readings fall back to unknown and zero, and the event still fires.
    send(new Intent(Intent.ACTION_BATTERY_CHANGED));
    assertEquals("unknown", battery.Status());
    assertEquals("unknown", battery.Plugged());
    assertEquals(0, battery.Level());
    assertEquals("unknown", battery.Health());
    assertEquals(0f, battery.Temperature(), 0f);
    assertEquals(0, battery.Voltage());
    assertEquals(2, screen.events.size());
  }

  @Test
  public void liveReadingsComeFromBatteryManager() {
    // Set before the extension is created, so the values are in place for the first read.
    ShadowBatteryManager manager = shadowOf(screen.getSystemService(BatteryManager.class));
    manager.setLongProperty(BATTERY_PROPERTY_CURRENT_NOW, -1200);
    manager.setLongProperty(BATTERY_PROPERTY_CURRENT_AVERAGE, -900);
    manager.setLongProperty(BATTERY_PROPERTY_CAPACITY, 77);
    manager.setLongProperty(BATTERY_PROPERTY_CHARGE_COUNTER, 2500000);
    manager.setLongProperty(BATTERY_PROPERTY_ENERGY_COUNTER, 9000000000L);
    TaifunBattery battery = newBattery();

    assertEquals(-1200, battery.CurrentNow());
    assertEquals(-900, battery.CurrentAvg());
    assertEquals(77, battery.Capacity());
    assertEquals(2500000, battery.ChargeCounter());
    assertEquals(9000000000L, battery.EnergyCounter());
  }

  @Test
  public void listeningFollowsTheScreen() {
    TaifunBattery battery = newBattery();
    send(batteryBroadcast(45, 50));

    // After stop, the broadcast is ignored: Level keeps 90 and no event is recorded.
    controller.pause().stop();
    send(batteryBroadcast(10, 100));
    assertEquals(90, battery.Level());
    assertEquals(1, screen.events.size());

    controller.restart().resume();
    // A further pause and resume must not add a second listener: one broadcast still records
    // exactly one event.
    controller.pause().resume();
    send(batteryBroadcast(10, 100));
    assertEquals(10, battery.Level());
    assertEquals(2, screen.events.size());

    // Runs the rest of the lifecycle through destroy.
    controller.pause().stop().destroy();
  }

  @Test
  public void lockPinsTheScreensTask() {
    ScreenLock lock = new ScreenLock(screen);
    ActivityManager manager = screen.getSystemService(ActivityManager.class);

    // Lock pins the task and UnLock unpins it, as the activity manager's lock task state shows.
    lock.Lock();
    assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, manager.getLockTaskModeState());
    lock.UnLock();
    assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, manager.getLockTaskModeState());
  }
}
