package nl.brabezo.somtoday.leerlinglib.util;

import java.util.Date;

import org.joda.time.LocalDate;

/**
 * Joda LocalDate helpers that accept null.
 */
public final class LocalDateUtil {
    private LocalDateUtil() {
    }

    /**
     * The calendar day of the date in the default time zone, or null for null.
     */
    public static LocalDate of(Date date) {
        return date != null ? new LocalDate(date) : null;
    }

    /**
     * Compares with today in the default time zone; null is never today.
     */
    public static boolean isToday(LocalDate date) {
        return date != null && date.equals(LocalDate.now());
    }

    /**
     * Null-safe: two nulls are equal, a null and a date are not.
     */
    public static boolean equals(LocalDate a, LocalDate b) {
        return a == null ? b == null : a.equals(b);
    }
}
