package nl.brabezo.lemon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to the view with this id name.
 *
 * @see ViewAttacher
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface AttachViewByName {

    /**
     * The id name as in the layout, without "@+id/", resolved by ViewAttacher.
     */
    String value();
}
