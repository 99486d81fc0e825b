// Stand-in for App Inventor's PropertyCategory: the group a property shows under.
package com.google.appinventor.components.annotations;

public enum PropertyCategory {
  BEHAVIOR
}
