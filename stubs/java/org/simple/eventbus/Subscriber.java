/*
 * Stands in for AndroidEventBus (org.simple.eventbus), which no registry serves: the method
 * annotation that marks an event receiver. Only the tag is used by the app.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    /** Events posted with this tag reach the method. */
    String tag() default EventBus.DEFAULT_TAG;
}
