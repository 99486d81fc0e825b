// Stand-in for App Inventor's @SimpleProperty: marks a property block of the component.
package com.google.appinventor.components.annotations;

public @interface SimpleProperty {
  PropertyCategory category() default PropertyCategory.BEHAVIOR;
  String description() default "";
}
