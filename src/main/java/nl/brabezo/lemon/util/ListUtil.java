package nl.brabezo.lemon.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nl.brabezo.lemon.collection.Tuple;
import nl.brabezo.lemon.functional.Function;
import nl.brabezo.lemon.functional.NullableFunction;
import nl.brabezo.lemon.functional.Predicate;

/**
 * Null-tolerant list helpers. A null list counts as empty, and every list returned is a new
 * mutable list.
 */
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * The first element, or null for a null or empty list. Takes any list, raw lists included,
     * and casts the element to the type the caller expects.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getFirst(List<?> list) {
        // The cast is unchecked, so a wrong expected type fails only where the result is used, not
        // here.
        return list != null && !list.isEmpty() ? (T) list.get(0) : null;
    }

    /**
     * The last element, or null for a null or empty list.
     */
    public static <T> T getLast(List<T> list) {
        return list != null && !list.isEmpty() ? list.get(list.size() - 1) : null;
    }

    /**
     * False for a null or empty list.
     */
    public static <T> boolean contains(List<T> list, Predicate<T> predicate) {
        return firstIndexWhere(list, predicate) >= 0;
    }

    public static <T> List<T> filter(List<T> list, Predicate<T> predicate) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // The predicate also sees null elements and must handle them.
                if (predicate.test(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    public static <T> List<T> filterNonNull(List<T> list) {
        return filter(list, new Predicate<T>() {
            @Override
            public boolean test(T item) {
                return item != null;
            }
        });
    }

    /**
     * The first element that passes the predicate, or null.
     */
    public static <T> T firstWhere(List<T> list, Predicate<T> predicate) {
        int index = firstIndexWhere(list, predicate);
        // A non-negative index is only returned for a non-null list, so list.get is reached only
        // then.
        return index >= 0 ? list.get(index) : null;
    }

    /**
     * The last element that passes the predicate, or null.
     */
    public static <T> T lastWhere(List<T> list, Predicate<T> predicate) {
        if (list != null) {
            // Walking from the end makes the first hit the last match.
            for (int i = list.size() - 1; i >= 0; i--) {
                T item = list.get(i);
                if (predicate.test(item)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Null results are kept, so the result has exactly one entry per element.
     */
    public static <T, R> List<R> map(List<T> list, Function<T, R> function) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                result.add(function.apply(item));
            }
        }
        return result;
    }

    /**
     * Maps each element and leaves out the null results.
     */
    public static <T, R> List<R> flatMap(List<T> list, NullableFunction<T, R> function) {
        List<R> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                // Unlike map, the result can be shorter than the list.
                R mapped = function.apply(item);
                if (mapped != null) {
                    result.add(mapped);
                }
            }
        }
        return result;
    }

    /**
     * Groups the elements by the key the function gives. Groups are in the order their key first
     * appears, and each group keeps the order of the list.
     */
    public static <K, T> List<Tuple<K, List<T>>> divide(List<T> list, Function<T, K> function) {
        // LinkedHashMap keeps keys in first-seen order and allows a null key, which forms its own
        // group. For example [a1, b1, a2] by letter gives (a, [a1, a2]) then (b, [b1]).
        Map<K, List<T>> groups = new LinkedHashMap<>();
        if (list != null) {
            for (T item : list) {
                K key = function.apply(item);
                List<T> group = groups.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(key, group);
                }
                group.add(item);
            }
        }
        List<Tuple<K, List<T>>> result = new ArrayList<>();
        for (Map.Entry<K, List<T>> group : groups.entrySet()) {
            // Each group list is handed over as built here, so it is new and mutable.
            result.add(new Tuple<>(group.getKey(), group.getValue()));
        }
        return result;
    }

    /**
     * A new list with the elements of the list followed by the items.
     */
    @SafeVarargs
    public static <T> List<T> add(List<T> list, T... items) {
        // The input list is copied and never changed.
        List<T> result = list != null ? new ArrayList<>(list) : new ArrayList<T>();
        result.addAll(Arrays.asList(items));
        return result;
    }

    private static <T> int firstIndexWhere(List<T> list, Predicate<T> predicate) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (predicate.test(list.get(i))) {
                    return i;
                }
            }
        }
        // -1 means no match, or a null or empty list.
        return -1;
    }
}
