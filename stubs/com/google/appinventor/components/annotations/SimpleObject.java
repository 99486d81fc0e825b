// Stand-in for App Inventor's @SimpleObject: marks a component class; external for extensions.
package com.google.appinventor.components.annotations;

public @interface SimpleObject {
  boolean external() default false;
}
