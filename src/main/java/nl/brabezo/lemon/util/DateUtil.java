package nl.brabezo.lemon.util;

import java.util.Date;

/**
 * Date helpers.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * The later of the two dates; when one is null, the other.
     */
    public static Date max(Date a, Date b) {
        if (a == null) {
            return b;
        } else if (b == null) {
            return a;
        } else {
            // Equal dates give b; two nulls give null from the first branch.
            return a.after(b) ? a : b;
        }
    }
}
