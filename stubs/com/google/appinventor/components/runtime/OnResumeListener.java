// Stand-in for App Inventor's OnResumeListener: told by its Form when the screen's onResume runs.
package com.google.appinventor.components.runtime;

public interface OnResumeListener {
  void onResume();
}
