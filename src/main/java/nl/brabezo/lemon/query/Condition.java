/*
 * Builds greenDAO WhereCondition objects from optional filter values, returning null instead of a
 * condition whenever the input value is absent, so callers can pass every filter without checking
 * it first. The and/or combinators drop null conditions and collapse what remains: none gives
 * null, one is returned as it is, and two or more are joined through the QueryBuilder. The where
 * overloads then attach a combined condition to a builder or join only when it is non-null.
 */
package nl.brabezo.lemon.query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.brabezo.lemon.util.ListUtil;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class Condition {

    /**
     * A null condition, such as the result of and() over only absent filters, leaves the builder
     * untouched, so no filter is added at all.
     */
    public static void where(QueryBuilder builder, WhereCondition condition) {
        if (condition != null) {
            builder.where(condition);
        }
    }

    public static void where(Join join, WhereCondition condition) {
        if (condition != null) {
            join.where(condition);
        }
    }

    public static WhereCondition and(QueryBuilder builder, WhereCondition condition, WhereCondition... more) {
        return and(builder, condition, Arrays.asList(more));
    }

    /**
     * Same as the three-argument form with no leading condition; the list itself must not be null,
     * because getWhereConditions iterates over it.
     */
    public static WhereCondition and(QueryBuilder builder, List<WhereCondition> more) {
        return and(builder, null, more);
    }

    /**
     * Every path goes through getWhereConditions, so a null anywhere in the input never reaches
     * builder.and.
     */
    public static WhereCondition and(QueryBuilder builder, WhereCondition condition, List<WhereCondition> more) {
        List<WhereCondition> wheres = getWhereConditions(condition, more);
        if (wheres.isEmpty()) {
            return null;
        } else if (wheres.size() == 1) {
            return wheres.get(0);
        } else if (wheres.size() == 2) {
            return builder.and(wheres.get(0), wheres.get(1));
        } else {
            // greenDAO's and takes two conditions plus varargs, so everything after the first two
            // is copied into an array: for [c1, c2, c3, c4], rest has length 2 and holds c3 and
            // c4.
            WhereCondition[] rest = new WhereCondition[wheres.size() - 2];
            wheres.subList(2, wheres.size()).toArray(rest);
            return builder.and(wheres.get(0), wheres.get(1), rest);
        }
    }

    public static WhereCondition or(QueryBuilder builder, WhereCondition condition, WhereCondition... more) {
        return or(builder, condition, Arrays.asList(more));
    }

    public static WhereCondition or(QueryBuilder builder, List<WhereCondition> more) {
        return or(builder, null, more);
    }

    /**
     * Mirrors the and() above, with the same null filtering and collapsing, but joins with
     * builder.or.
     */
    public static WhereCondition or(QueryBuilder builder, WhereCondition condition, List<WhereCondition> more) {
        List<WhereCondition> wheres = getWhereConditions(condition, more);
        if (wheres.isEmpty()) {
            return null;
        } else if (wheres.size() == 1) {
            return wheres.get(0);
        } else if (wheres.size() == 2) {
            return builder.or(wheres.get(0), wheres.get(1));
        } else {
            WhereCondition[] rest = new WhereCondition[wheres.size() - 2];
            wheres.subList(2, wheres.size()).toArray(rest);
            return builder.or(wheres.get(0), wheres.get(1), rest);
        }
    }

    /**
     * The Boolean selects the test: true gives IS NULL, false gives IS NOT NULL, and null adds no
     * condition.
     */
    public static WhereCondition isNull(Property property, Boolean value) {
        if (value != null) {
            if (value) {
                return property.isNull();
            } else {
                return property.isNotNull();
            }
        }
        return null;
    }

    public static WhereCondition isNotNull(Property property, Boolean value) {
        if (value != null) {
            // Inverts the flag and delegates, so isNotNull(p, true) becomes isNull(p, false),
            // which is IS NOT NULL.
            return isNull(property, !value);
        }
        return null;
    }

    /**
     * A null value yields no condition rather than a comparison with null; the single-value
     * comparisons below follow the same rule.
     */
    public static WhereCondition isEqual(Property property, Object value) {
        if (value != null) {
            return property.eq(value);
        }
        return null;
    }

    public static WhereCondition isNotEqual(Property property, Object value) {
        if (value != null) {
            return property.notEq(value);
        }
        return null;
    }

    public static WhereCondition in(Property property, Object... values) {
        return in(property, Arrays.asList(values));
    }

    /**
     * The list is replaced by the result of ListUtil.filterNonNull; a null list or an empty result
     * gives no condition rather than an IN with no values.
     */
    public static <T> WhereCondition in(Property property, List<T> values) {
        if (values != null) {
            values = ListUtil.filterNonNull(values);
            if (!values.isEmpty()) {
                return property.in(values);
            }
        }
        return null;
    }

    public static WhereCondition notIn(Property property, Object... values) {
        return notIn(property, Arrays.asList(values));
    }

    /**
     * Same filtering as in(); a null or empty list adds no NOT IN clause.
     */
    public static <T> WhereCondition notIn(Property property, List<T> values) {
        if (values != null) {
            values = ListUtil.filterNonNull(values);
            if (!values.isEmpty()) {
                return property.notIn(values);
            }
        }
        return null;
    }

    public static WhereCondition isLessThan(Property property, Object value) {
        if (value != null) {
            return property.lt(value);
        }
        return null;
    }

    public static WhereCondition isLessThanOrEqualTo(Property property, Object value) {
        if (value != null) {
            return property.le(value);
        }
        return null;
    }

    public static WhereCondition isGreaterThan(Property property, Object value) {
        if (value != null) {
            return property.gt(value);
        }
        return null;
    }

    public static WhereCondition isGreaterThanOrEqualTo(Property property, Object value) {
        if (value != null) {
            return property.ge(value);
        }
        return null;
    }

    public static WhereCondition like(Property property, String value) {
        if (value != null) {
            return property.like(value);
        }
        return null;
    }

    /**
     * Both bounds are required; if either is null, no condition is produced, not a one-sided
     * range.
     */
    public static WhereCondition between(Property property, Object value1, Object value2) {
        if (value1 != null && value2 != null) {
            return property.between(value1, value2);
        }
        return null;
    }

    /**
     * Collects the leading condition and then each non-null entry of more, in order, into a new
     * list, so more itself is not modified.
     */
    private static List<WhereCondition> getWhereConditions(WhereCondition condition, List<WhereCondition> more) {
        List<WhereCondition> wheres = new ArrayList<>();
        if (condition != null) {
            wheres.add(condition);
        }
        for (WhereCondition where : more) {
            if (where != null) {
                wheres.add(where);
            }
        }
        return wheres;
    }

}
