package nl.brabezo.lemon.functional;

/**
 * Tests one value.
 */
public interface Predicate<T> {

    /**
     * Returns a primitive, so a null answer is not possible.
     */
    boolean test(T item);
}
