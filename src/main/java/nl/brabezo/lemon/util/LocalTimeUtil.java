package nl.brabezo.lemon.util;

import org.joda.time.LocalTime;

/**
 * LocalTime constants.
 */
public final class LocalTimeUtil {

    /**
     * 23:59:59, the last whole second of a day.
     */
    public static final LocalTime LAST_SECOND = new LocalTime(23, 59, 59);

    /**
     * No instances; the class only holds constants.
     */
    private LocalTimeUtil() {
    }
}
