package nl.brabezo.lemon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Calls the method when the view with this id name is clicked. The method takes no parameters or
 * only the clicked View.
 *
 * @see ViewAttacher
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnClickByName {

    /**
     * An id name; if no view below the root has it, no click listener is set.
     */
    String value();
}
