// Stand-in for App Inventor's ComponentContainer: where a component is created.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public interface ComponentContainer {
  Form $form();

  /** The Activity that shows the container. */
  Activity $context();
}
