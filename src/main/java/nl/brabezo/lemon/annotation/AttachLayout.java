/*
 * Declares a class-level annotation, kept at runtime, whose single int value is a layout resource
 * id.
 */
package nl.brabezo.lemon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The layout resource an AttachableFragment inflates.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AttachLayout {

    int value();
}
