// Stand-in for App Inventor's OnDestroyListener: told by its Form when the screen's onDestroy runs.
package com.google.appinventor.components.runtime;

public interface OnDestroyListener {
  void onDestroy();
}
