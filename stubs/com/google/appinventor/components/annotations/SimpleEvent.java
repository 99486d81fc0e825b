// Stand-in for App Inventor's @SimpleEvent: marks a block of the component.
package com.google.appinventor.components.annotations;

public @interface SimpleEvent {
  String description() default "";
}
