/*
 * Scheduling priorities for scheduled performers, each built from a Joda Duration that shrinks as
 * priority rises: 8 hours for LOW, then 4 hours, 1 hour and 15 minutes, down to 1 minute for HIGH.
 */
package nl.brabezo.somtoday.leerlinglib.constants;

import nl.brabezo.lemon.performer.scheduled.ScheduledPerformerPriority;

import org.joda.time.Duration;

public class ScheduledPerformerPriorities
{
	/** All LOW priority performers */
	public static ScheduledPerformerPriority LOW = new ScheduledPerformerPriority(Duration.standardHours(8L));

	public static ScheduledPerformerPriority MEDIUM_LOW = new ScheduledPerformerPriority(Duration.standardHours(4L));

	public static ScheduledPerformerPriority SUB_MEDIUM = new ScheduledPerformerPriority(Duration.standardHours(1L));

	public static ScheduledPerformerPriority MEDIUM = new ScheduledPerformerPriority(Duration.standardMinutes(15L));

	/** All HIGH priority performers */
	public static ScheduledPerformerPriority HIGH = new ScheduledPerformerPriority(Duration.standardMinutes(1L));
}
