package nl.brabezo.lemon.performer;

/**
 * A performer that exists once per scope. Instances are made and kept by
 * {@link ScopedPerformerMap}; the type argument is not used.
 */
public interface ScopedPerformer<T> {

    ScopedPerformerScope getScope();
}
