/*
 * Turns a span of milliseconds into readable text. millisecondsBetween gives a minus b.
 * getReadableTimeInterval names that span as a whole count followed by the unit's readable name.
 */
package nl.brabezo.somtoday.leerlinglib.util;

import java.util.Date;

import nl.brabezo.lemon.util.StringUtil;
import nl.brabezo.somtoday.leerlinglib.enums.TimeInterval;

public class DateUtil {
    public static long millisecondsBetween(Date a, Date b) {
        return (a.getTime() - b.getTime());
    }

    public static String getReadableTimeInterval(long milliseconds) {
        TimeInterval timeInterval = null;
        double timeAmount = 0.0;

        // Keeps the last interval whose raw value is below the input, so intervals must be
        // declared in ascending order. Input at or below the first interval gives an empty string.
        for (TimeInterval currentTimeInterval : TimeInterval.values()) {
            if (milliseconds > currentTimeInterval.getRawValue()) {
                timeInterval = currentTimeInterval;
                // The int cast truncates, for example 2.9 to 2, so the later Math.round changes
                // nothing.
                timeAmount = (int) (milliseconds / currentTimeInterval.getRawValue());
            } else {
                break;
            }
        }

        long roundedTimeAmount = Math.round(timeAmount);
        return timeInterval != null ? StringUtil.join(" ", String.valueOf(roundedTimeAmount), timeInterval.getReadableName(roundedTimeAmount)) : "";
    }
}
