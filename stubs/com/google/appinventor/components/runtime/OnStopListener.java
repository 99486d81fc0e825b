// Stand-in for App Inventor's OnStopListener: told by its Form when the screen's onStop runs.
package com.google.appinventor.components.runtime;

public interface OnStopListener {
  void onStop();
}
