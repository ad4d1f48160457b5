package nl.brabezo.lemon.functional;

/**
 * Turns one value into another, where null means the value is left out (see ListUtil.flatMap).
 */
public interface NullableFunction<T, R> {

    /**
     * Return null to leave the item out of the result.
     */
    R apply(T item);
}
