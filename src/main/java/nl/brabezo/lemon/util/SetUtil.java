package nl.brabezo.lemon.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Set helpers that return mutable sets.
 */
public final class SetUtil {

    private SetUtil() {
    }

    @SafeVarargs
    public static <T> Set<T> create(T... items) {
        // Duplicates in items collapse to one, and iteration order is not kept.
        return new HashSet<>(Arrays.asList(items));
    }

    /**
     * Adds the items to the set and returns the same set; a null set gives a new one.
     */
    @SafeVarargs
    public static <T> Set<T> add(Set<T> set, T... items) {
        // A given set is changed in place and must be mutable; only a null set gets a new HashSet.
        Set<T> result = set != null ? set : new HashSet<T>();
        result.addAll(Arrays.asList(items));
        return result;
    }
}
