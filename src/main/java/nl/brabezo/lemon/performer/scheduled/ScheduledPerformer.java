package nl.brabezo.lemon.performer.scheduled;

/**
 * A performer that needs performing again once the duration of its priority has passed since it
 * last performed successfully. The type argument is not used.
 */
public interface ScheduledPerformer<T> {

    /**
     * Priorities are compared by identity, so return one of the shared constants.
     */
    ScheduledPerformerPriority getPriority();

    /**
     * Whether the performer should schedule its next run itself when it finishes.
     */
    boolean isAutomaticallyScheduled();
}
