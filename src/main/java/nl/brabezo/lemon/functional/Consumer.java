package nl.brabezo.lemon.functional;

/**
 * Accepts one value, for callbacks.
 */
public interface Consumer<T> {

    /**
     * Returns nothing, so any result must come through side effects.
     */
    void accept(T item);
}
