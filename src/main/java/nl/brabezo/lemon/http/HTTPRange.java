/*
 * Parses and builds range values for Range and Content-Range style headers. of accepts either
 * "unit=lower-upper" or "unit lower-upper/count" and returns null for anything else. The getters
 * turn a range back into either text, and next steps to the following window of the same width
 * until the total count is reached.
 */
package nl.brabezo.lemon.http;

import java.util.List;
import java.util.regex.Pattern;

import nl.brabezo.lemon.collection.Range;
import nl.brabezo.lemon.util.StringUtil;

public final class HTTPRange {

    static HTTPRange of(String s) {
        String unit;
        Range range;
        Integer count;

        unit = null;
        range = null;
        count = null;

        if (s != null) {
            List<String> matches;

            // The request form is tried first. Index 1 holds the unit and indices 2 and 3 hold the
            // bounds, as in "bytes=0-99".
            matches = StringUtil.matches(RANGE_PATTERN, s, 4);

            if (matches != null) {
                Integer lowerBound;
                Integer upperBound;

                unit = matches.get(1);
                lowerBound = StringUtil.toInteger(matches.get(2));
                upperBound = StringUtil.toInteger(matches.get(3));

                // Bounds that are reversed or can't be parsed leave range null, so the whole
                // result becomes null.
                if (lowerBound != null && upperBound != null && lowerBound <= upperBound) {
                    range = new Range(lowerBound, upperBound, true);
                }
            } else {
                // In the response form, as in "items 0-24/100", group 2 is the whitespace, so the
                // bounds sit at 3 and 4 and the total at 5.
                matches = StringUtil.matches(CONTENT_RANGE_PATTERN, s, 6);

                if (matches != null) {
                    Integer lowerBound;
                    Integer upperBound;

                    unit = matches.get(1);
                    lowerBound = StringUtil.toInteger(matches.get(3));
                    upperBound = StringUtil.toInteger(matches.get(4));
                    count = StringUtil.toInteger(matches.get(5));

                    if (lowerBound != null && upperBound != null && lowerBound <= upperBound) {
                        range = new Range(lowerBound, upperBound, true);
                    }
                }
            }
        }

        if (unit != null && range != null) {
            return new HTTPRange(unit, range, count);
        } else {
           return null;
        }
    }

    private static final Pattern RANGE_PATTERN         = Pattern.compile("(\\S+)=(\\d+)-(\\d+)");
    private static final Pattern CONTENT_RANGE_PATTERN = Pattern.compile("(\\S+)(\\s+)(\\d+)-(\\d+)/(\\d+)");

    public static final String UNIT_BYTES = "bytes";
    public static final String UNIT_ITEMS = "items";

    private Range  range;
    private String unit;
    private int    count;

    public HTTPRange(String unit, Range range) {
        this(unit, range, null);
    }

    private HTTPRange(String unit, Range range, Integer count) {
        this.unit = unit;
        this.range = range;
        // Without a total, the count falls back to range.size().
        this.count = count != null ? count : range.size();
    }

    public String getUnit() {
        return unit;
    }

    public Range getRange() {
        return range;
    }

    public int getCount() {
        return count;
    }

    public String getRangeHeader() {
        // Written in the same unit=lower-upper form that RANGE_PATTERN reads back.
        return StringUtil.join("", unit, "=", range.getLowerBound(), "-", range.getUpperBound());
    }

    public String getContentRangeHeader() {
       return StringUtil.join("", unit, " ", range.getLowerBound(), "-", range.getUpperBound(), "/", count);
    }

    public HTTPRange next() {
        int lowerBound;
        int upperBound;

        // The next window starts just past this one, keeps its width and carries the count over.
        // For 0-9 with count 25 this gives 10-19, then 20-29, then null, since 30 is not below 25.
        lowerBound = range.getUpperBound() + 1;
        upperBound = (range.getUpperBound() - range.getLowerBound()) + lowerBound;

        return lowerBound < count ? new HTTPRange(unit, new Range(lowerBound, upperBound, true), count) : null;
    }

    @Override
    public String toString() {
        return getContentRangeHeader();
    }
}
