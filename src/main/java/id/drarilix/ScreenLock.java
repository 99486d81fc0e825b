/*
 * Exposes Android lock task mode to App Inventor blocks: Lock pins the current activity so the
 * user cannot leave it, and UnLock releases it, both acting on the activity captured at
 * construction.
 */
package id.drarilix;

import android.app.Activity;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;

@DesignerComponent(
	version = 1,
	description = "Screen Lock by lockmaker.example",
	category = ComponentCategory.EXTENSION,
	nonVisible = true,
	iconName = "images/extension.png")

@SimpleObject(external = true)
public class ScreenLock extends AndroidNonvisibleComponent {
	public Activity activity;

	public ScreenLock(ComponentContainer container) {
		super(container.$form());
		activity = container.$context();
	}

	@SimpleFunction(
			description = "Lock Screen")
	public void Lock() {
		// For apps not allowlisted by a device owner, Android asks the user to confirm screen
		// pinning instead of locking silently.
		activity.startLockTask();
	}

	@SimpleFunction(
			description = "Lock Screen")
	public void UnLock() {
		// Ends the lock task started by Lock on this same activity.
		activity.stopLockTask();
	}
}
