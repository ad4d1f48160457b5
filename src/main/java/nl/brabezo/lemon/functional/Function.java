package nl.brabezo.lemon.functional;

/**
 * Turns one value into another.
 */
public interface Function<T, R> {

    /**
     * Unlike NullableFunction, null has no meaning of its own here.
     */
    R apply(T item);
}
