package nl.brabezo.lemon.util;

/**
 * Class helpers.
 */
public final class ClassUtil {

    private ClassUtil() {
    }

    /**
     * The object as the given type, or null when it is null or not an instance of that type.
     */
    public static <T> T cast(Object object, Class<T> type) {
        // isInstance is false for null, so null never reaches the cast.
        return type.isInstance(object) ? type.cast(object) : null;
    }
}
