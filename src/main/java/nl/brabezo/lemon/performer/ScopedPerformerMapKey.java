package nl.brabezo.lemon.performer;

import org.joda.time.Instant;

/**
 * The key of a scoped performer: its class and its scope. The last performed time is kept per
 * key in {@link ScopedPerformerMap}, so every instance with the same key shares it.
 */
final class ScopedPerformerMapKey<P extends ScopedPerformer> {

    private final Class<?> performerClass;
    private final ScopedPerformerScope scope;

    ScopedPerformerMapKey(P performer) {
        // Uses the runtime class, so it equals the key made by get only when get was given that
        // exact class.
        this(performer.getClass(), performer.getScope());
    }

    ScopedPerformerMapKey(Class<?> performerClass, ScopedPerformerScope scope) {
        this.performerClass = performerClass;
        this.scope = scope;
    }

    Instant getLastPerformedAt() {
        return ScopedPerformerMap.getLastPerformedAt(this);
    }

    void setLastPerformedAt(Instant lastPerformedAt) {
        ScopedPerformerMap.setLastPerformedAt(this, lastPerformedAt);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ScopedPerformerMapKey)) {
            return false;
        }
        ScopedPerformerMapKey<?> key = (ScopedPerformerMapKey<?>) obj;
        // The scope's equals decides identity: a scope that compares by reference gives a new key,
        // and a new instance, for every equal-looking scope.
        return performerClass.equals(key.performerClass) && scope.equals(key.scope);
    }

    @Override
    public int hashCode() {
        return 31 * performerClass.hashCode() + scope.hashCode();
    }

    /**
     * For example "ResultaatFetcher(ensemble:7)".
     */
    @Override
    public String toString() {
        return performerClass.getSimpleName() + "(" + scope + ")";
    }
}
