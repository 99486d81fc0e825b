/*
 * Reports battery state to an App Inventor app by registering a broadcast receiver for
 * battery-changed intents, copying each intent's extras into fields that the simple properties
 * read back, and firing the BatteryChanged event with the same values. Registration follows the
 * form lifecycle: the constructor and onResume start listening, onStop and onDestroy stop it, and
 * the listening flag keeps repeated calls from registering or unregistering twice. The current,
 * capacity and counter properties skip the cached fields and query the system BatteryManager on
 * each read.
 */
package com.cyreza;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.OnDestroyListener;
import com.google.appinventor.components.runtime.OnResumeListener;
import com.google.appinventor.components.runtime.OnStopListener;

@DesignerComponent(
	version = TaifunBattery.VERSION,
	description = "Battery Manager extension. Version 2 as of 2019-03-11 for App Inventor version nb175 and Companion version 2.51.",
	category = ComponentCategory.EXTENSION,
	nonVisible = true,
	iconName = "https://battery-docs.example/images/icon16.png",
	helpUrl = "https://battery-docs.example/battery.php")
@SimpleObject(external = true)
public class TaifunBattery extends AndroidNonvisibleComponent implements Component, OnResumeListener, OnStopListener, OnDestroyListener {
	public static final int VERSION = 2;
	private static final String LOG_TAG = "TaifunBattery";

	/**
	 * Receives registerReceiver and unregisterReceiver calls; it holds the same object as context,
	 * since both come from $context().
	 */
	private final Activity activity;
	@Override
	public void onResume() {
		// Registers again when the screen returns after onStop unregistered the receiver; on the
		// first resume after construction the listening flag is already true, so this does
		// nothing.
		startListeningBattery();
	}
	@Override
	public void onStop() {
		// While stopped, no broadcasts arrive, so the properties keep the last values received
		// before the stop.
		stopListeningBattery();
	}
	@Override
	public void onDestroy() {
		Log.i(LOG_TAG, "onDestroy");
		// Stops here too in case onStop did not run first; the flag turns a second stop into a
		// no-op.
		stopListeningBattery();
	}

	private ComponentContainer container;
	private Context context;
	/**
	 * True while batteryReceiver is registered; Android throws IllegalArgumentException when
	 * unregistering a receiver that is not registered, so every register and unregister goes
	 * through the two methods that check this flag.
	 */
	private boolean listening;

	public TaifunBattery(ComponentContainer componentContainer) {
		super(componentContainer.$form());
		// These registrations make the form call onStop, onResume and onDestroy on this component.
		form.registerForOnStop(this);
		form.registerForOnResume(this);
		form.registerForOnDestroy(this);

		this.container = componentContainer;
		this.context = componentContainer.$context();
		this.activity = componentContainer.$context();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
		// state at once and the fields are filled without waiting for a change.
		startListeningBattery();

		Log.d(LOG_TAG, "TaifunBattery Created");
	}

	private void startListeningBattery() {
		if (!listening) {
			IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			activity.registerReceiver(batteryReceiver, intentFilter);
			listening = true;
		}
	}
	private void stopListeningBattery() {
		if (listening) {
			activity.unregisterReceiver(batteryReceiver);
			listening = false;
		}
	}

//Properties
	private String status = "unknown";
	/**
	 * Each cached property keeps its default until the first battery intent arrives and is then
	 * overwritten on every broadcast.
	 */
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns the battery status. Possible values are: charging, full, discharging, not charging or unknown.")
	public String Status() {
		return status;
	}

	private String plugged = "unknown";
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns the battery plugged status. Possible values are: usb, ac, wireless or unknown.")
	public String Plugged() {
		return plugged;
	}

	/**
	 * Stays 0 both before the first intent and when the level or scale extra is missing.
	 */
	private int level = 0;
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns the battery level. Possible values are between 0 and 100.")
	public int Level() {
		return level;
	}
	
	private String health = "unknown";
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns the current health constant. Possible values are: cold, dead, good, overheat, over voltage, unknown, unspecified failure.")
	public String Health() {
		return health;
	}

	/**
	 * Holds whole degrees only; see the division in onReceive.
	 */
	private float temperature = 0;
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns the battery temperature in celcius.")
	public float Temperature() {
		return temperature;
	}

	private int voltage = 0;
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns the battery voltage level in millivolts.")
	public int Voltage() {
		return voltage;
	}

	/**
	 * Can become null, because getStringExtra returns null when the intent has no technology
	 * extra.
	 */
	private String technology = "unknown";
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns the battery technology.")
	public String Technology() {
		return technology;
	}
	
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns Instantaneous battery current in microamperes, as an integer. Positive values indicate net current entering the battery from a charge source, negative values indicate net current discharging from the battery. Requires API Level 21, Android 5, Lollipop.")
	public long CurrentNow() {
		// Looked up on each read rather than cached, so the value is live; on devices that do not
		// support a property, getLongProperty returns Long.MIN_VALUE or 0 instead of a reading.
		BatteryManager mBatteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
		return mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
	}
	
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns average battery current in microamperes, as an integer. Positive values indicate net current entering the battery from a charge source, negative values indicate net current discharging from the battery. The time period over which the average is computed may depend on the fuel gauge hardware and its configuration. Requires API Level 21, Android 5, Lollipop.")
	public long CurrentAvg() {
		BatteryManager mBatteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
		return mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);
	}
	
	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns remaining battery capacity as an integer percentage of total capacity (with no fractional part). Requires API Level 21, Android 5, Lollipop.")
	public long Capacity() {
		BatteryManager mBatteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
		// Comes straight from the system and can differ slightly from Level, which is derived from
		// the broadcast's level and scale.
		return mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
	}

	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns Battery capacity in microampere-hours, as an integer. Requires API Level 21, Android 5, Lollipop.")
	public long ChargeCounter() {
		BatteryManager mBatteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
		return mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
	}

	@SimpleProperty(
	category = PropertyCategory.BEHAVIOR,
description = "Returns Battery remaining energy in nanowatt-hours, as a long integer. Requires API Level 21, Android 5, Lollipop.")
	public long EnergyCounter() {
		BatteryManager mBatteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
		return mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER);
	}


//Events
	@SimpleEvent(
	description = "Event indicating that battery changed.")
	public void BatteryChanged(String status, String plugged, int level, String health, float temperature, int voltage, String technology) {
		Log.d(LOG_TAG, "BatteryChanged: " + status + ", " + plugged+ ", " + level + ", " + health + ", " + temperature + ", " + voltage + ", technology: " + technology);
		// The argument order must match the BatteryChanged parameters, since the blocks receive
		// them by position.
		EventDispatcher.dispatchEvent(this, "BatteryChanged", status, plugged, level, health, temperature, voltage,  technology);
	}

//Broadcast Receiver which listens to Intent
	private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra yields -1, which matches no case in getStatus and so becomes
			// unknown.
			status = getStatus(intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
			plugged = getPlugged(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
			int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			// Guarding on scale greater than 0 avoids division by zero; for example, level 45 with
			// scale 50 gives 4500 / 50 = 90.
			if (rawLevel >= 0 && scale > 0) {
				level = (rawLevel * 100) / scale;
			}
			else {
				level = 0;
			}
			health = getHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0));
			// The extra is in tenths of a degree Celsius; the int division runs before widening to
			// float, so 312 becomes 31 and then 31.0.
			temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
			voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
			// Fires only after every field is updated, so the event arguments and the property
			// getters agree during the handler.
			BatteryChanged(status, plugged, level, health, temperature, voltage,  technology);
		}
	};

	/**
	 * Any code not listed, including the 0 passed when the health extra is missing, returns
	 * unknown.
	 */
	private String getHealth(int healthCode) {
		String value = "unknown";
		switch(healthCode) {
			case BatteryManager.BATTERY_HEALTH_COLD:
				value = "cold";
				break;
			case BatteryManager.BATTERY_HEALTH_DEAD:
				value = "dead";
				break;
			case BatteryManager.BATTERY_HEALTH_GOOD:
				value = "good";
				break;
			case BatteryManager.BATTERY_HEALTH_OVERHEAT:
				value = "overheat";
				break;
			case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
				value = "over voltage";
				break;
			case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
				value = "unspecified failure";
				break;
			case BatteryManager.BATTERY_HEALTH_UNKNOWN:
				value = "unknown";
				break;
		}
		return value;
	}

	/**
	 * Zero, meaning running on battery, and the -1 default both match no case and return unknown.
	 */
	private String getPlugged(int pluggedCode) {
		String value = "unknown";
		switch(pluggedCode) {
			case BatteryManager.BATTERY_PLUGGED_AC:
				value = "ac";
				break;
			case BatteryManager.BATTERY_PLUGGED_USB:
				value = "usb";
				break;
			case BatteryManager.BATTERY_PLUGGED_WIRELESS:
				value = "wireless";
		}
		return value;
	}

	/**
	 * Codes outside the five listed cases, such as the -1 default, return unknown.
	 */
	private String getStatus(int statusCode) {
		String value = "unknown";
		switch(statusCode) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
				value = "charging";
				break;
			case BatteryManager.BATTERY_STATUS_DISCHARGING:
				value = "discharging";
				break;
			case BatteryManager.BATTERY_STATUS_FULL:
				value = "full";
				break;
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				value = "not charging";
				break;
			case BatteryManager.BATTERY_STATUS_UNKNOWN:
				value = "unknown";
				break;
		}
		return value;
	}
}
