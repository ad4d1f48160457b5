package nl.brabezo.lemon.performer.scheduled;

import org.joda.time.Duration;

/**
 * How long a scheduled performer's last success stays fresh. Priorities are compared by identity.
 */
public class ScheduledPerformerPriority {

    /**
     * About 146 million years: once performed, never due again.
     */
    private static final Duration FOREVER = new Duration(Long.MAX_VALUE / 2);

    /**
     * Due at every suggestion. The duration is one millisecond below zero, so a performer is due
     * even within the millisecond it last performed.
     */
    public static final ScheduledPerformerPriority ALWAYS = new ScheduledPerformerPriority(new Duration(-1));

    /**
     * Due until it has performed once.
     */
    public static final ScheduledPerformerPriority ONCE = new ScheduledPerformerPriority(FOREVER);

    /**
     * Never performs unless forced.
     */
    public static final ScheduledPerformerPriority NEVER = new ScheduledPerformerPriority(FOREVER);

    /**
     * ONCE and NEVER hold equal durations, so only their identity tells them apart; comparing
     * durations would treat them alike.
     */
    private final Duration duration;

    /**
     * Any duration is accepted, including negative ones, as ALWAYS shows.
     */
    public ScheduledPerformerPriority(Duration duration) {
        this.duration = duration;
    }

    public Duration getDuration() {
        return duration;
    }
}
