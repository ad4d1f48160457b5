package nl.brabezo.lemon.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.brabezo.lemon.App;

/**
 * Null-tolerant string helpers.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /**
     * The string resource, resolved through the app.
     */
    public static String get(int resId) {
        return App.get().getString(resId);
    }

    public static String get(int resId, Object... formatArgs) {
        // The resource string is formatted with formatArgs by String.format rules.
        return App.get().getString(resId, formatArgs);
    }

    /**
     * The string itself, or an empty string for null.
     */
    public static String get(String s) {
        return s != null ? s : "";
    }

    public static boolean equals(String a, String b) {
        // Two nulls count as equal; null never equals a non-null string.
        return a != null ? a.equals(b) : b == null;
    }

    public static String toString(Object o) {
        // Unlike String.valueOf, null gives null rather than the text "null".
        return o != null ? o.toString() : null;
    }

    /**
     * The first value that is not blank, or null when there is none.
     */
    public static String first(String... values) {
        // Blank values are skipped, but the value returned is not trimmed, so "  Jan " stays as
        // is.
        for (String value : values) {
            if (!isNullOrBlank(value)) {
                return value;
            }
        }
        return null;
    }

    /**
     * Whether the string is null, empty or only whitespace.
     */
    public static boolean isBlank(String s) {
        // trim removes only characters up to U+0020, so a string of non-breaking spaces is not
        // blank.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNullOrBlank(String s) {
        return isBlank(s);
    }

    /**
     * For example "maandag 2 september" gives "Maandag 2 september"; null stays null.
     */
    public static String capitalizeFirstLetter(String s) {
        // The empty string returns early, because substring(0, 1) would throw on it.
        if (s == null || s.isEmpty()) {
            return s;
        }
        // toUpperCase uses the default locale, so under a Turkish locale "i" becomes a dotted
        // capital I.
        return s.substring(0, 1).toUpperCase() + s.substring(1);
    }

    /**
     * Joins the string forms of the values with the separator. Null values and values whose
     * string form is empty are left out, so join(" ", "Jan", null, "Jansen") gives "Jan Jansen".
     */
    public static String join(String separator, Object... values) {
        return join(separator, Arrays.asList(values));
    }

    public static String join(String separator, Collection<?> values) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            for (Object value : values) {
                String s = toString(value);
                // Only empty forms are skipped; a blank value such as " " is still joined.
                if (s != null && !s.isEmpty()) {
                    // The separator goes only between kept values, never at either end.
                    if (builder.length() > 0) {
                        builder.append(separator);
                    }
                    builder.append(s);
                }
            }
        }
        return builder.toString();
    }

    /**
     * The number in the string, or null for null or anything that is not an int.
     */
    public static Integer toInteger(String s) {
        try {
            // Surrounding whitespace is ignored, so " 42 " gives 42; "4.2" or a value beyond the
            // int range gives null.
            return s != null ? Integer.valueOf(s.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The number in the string, or null for null or anything that is not a long.
     */
    public static Long toLong(String s) {
        try {
            // Same rules as toInteger, with the long range.
            return s != null ? Long.valueOf(s.trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The parts of the string between the separators (taken literally). An empty string gives an
     * empty list.
     */
    public static List<String> split(String s, String separator) {
        List<String> parts = new ArrayList<>();
        // A null string also gives an empty list.
        if (s != null && !s.isEmpty()) {
            // Pattern.quote keeps "." or "|" from acting as regex. Limit -1 keeps trailing empty
            // parts: "a,,b," on "," gives [a, "", b, ""].
            parts.addAll(Arrays.asList(s.split(Pattern.quote(separator), -1)));
        }
        return parts;
    }

    /**
     * When the pattern matches the whole string, returns groups 0 up to groupCount - 1 (group 0
     * being the whole match); otherwise null.
     */
    public static List<String> matches(Pattern pattern, String s, int groupCount) {
        Matcher matcher = pattern.matcher(s);
        if (!matcher.matches()) {
            return null;
        }
        List<String> groups = new ArrayList<>(groupCount);
        // A groupCount above the pattern's group count plus one throws IndexOutOfBoundsException;
        // an optional group that did not take part adds null.
        for (int i = 0; i < groupCount; i++) {
            groups.add(matcher.group(i));
        }
        return groups;
    }

    public static List<Character> getCharacters(String s) {
        // Each UTF-16 char is one entry, so a character outside the Basic Multilingual Plane gives
        // two.
        List<Character> characters = new ArrayList<>(s.length());
        for (int i = 0; i < s.length(); i++) {
            characters.add(s.charAt(i));
        }
        return characters;
    }
}
