package nl.brabezo.lemon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The name of the layout resource an AttachableFragment inflates, resolved in the app's package at
 * runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AttachLayoutByName {

    /**
     * The resource name alone, as in "fragment_controller", without type or package.
     */
    String value();
}
