package nl.brabezo.lemon.performer;

/**
 * Is told when a performer starts and finishes. Notifications arrive on the thread that starts or
 * finishes the performer, which usually is not the main thread.
 */
public interface PerformerObserver {

    /**
     * Empty by default, so an observer only has to handle finishing.
     */
    default void performerStarted(Performer performer) {
    }

    void performerFinished(Performer performer, PerformerResult result);
}
