package nl.brabezo.lemon.collection;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nl.brabezo.lemon.util.StringUtil;

/**
 * An expression form of an immuteable range of integers (like ..< and ... expressions in Swift).
 */
public final class Range implements Collection<Integer> {

    private int lowerBound, upperBound;
    private boolean inclusive;
    private int size;
    private List<Integer> values;

    public Range(int upperBound) {
        this(0, upperBound);
    }

    public Range(int upperBound, boolean inclusive) {
        this(0, upperBound, inclusive);
    }

    public Range(int lowerBound, int upperBound) {
        this(lowerBound, upperBound, false);
    }

    public Range(int lowerBound, int upperBound, boolean inclusive) {
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.inclusive = inclusive;

        // Size counts the values, not the span. For example, Range(2, 5) holds 2, 3 and 4, so its
        // size is 3; with inclusive set it also holds 5 and its size is 4.
        this.size = upperBound - lowerBound;
        if (inclusive) {
            this.size += 1;
        }

        // Equal bounds without inclusive, or a lower bound above the upper, give no values and are
        // rejected. A subtraction that overflows to a negative size is rejected as well.
        if (size <= 0) {
            throw new IllegalArgumentException("Invalid bounds");
        }

        // Every value is stored up front, so memory grows with the size of the range.
        List<Integer> values = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            values.add(lowerBound + i);
        }

        this.values = values;
    }

    /** Returns the lower bound of the range. */
    public int getLowerBound() {
        return lowerBound;
    }

    /** Returns the upper bound of the range. */
    public int getUpperBound() {
        return upperBound;
    }

    /** Returns the first value of the range, equal to getLowerBound(). */
    public int getFirstValue() {
        return getLowerBound();
    }

    /** Returns the last value of the range, equals getUpperBound() when inclusive or otherwise getUpperBound() - 1. */
    public int getLastValue() {
        return isInclusive() ? getUpperBound() : getUpperBound() - 1;
    }

    /** Returns all the values that range expresses. */
    public List<Integer> getValues() {
        // A copy is returned so callers cannot change the stored values.
        return new ArrayList<>(values);
    }

    /** Whether this range is inclusive, meaning the upper bound is included. */
    public boolean isInclusive() {
        return inclusive;
    }

    /** Returns the separator between the lower and upper bounds, either '...' or '..<' depending on isInclusive(). */
    public String getSeparator() {
        return isInclusive() ? "..." : "..<";
    }

    @Override
    public boolean contains(Object o) {
        // Integer values only. A Long with the same number is not contained.
        return o instanceof Integer && values.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        return values.containsAll(c);
    }

    @Override
    public boolean isEmpty() {
        // The constructor rejects empty ranges, so this can never be true.
        return false; // Ranges are guaranteed to have a size > 0
    }

    @Override
    public int size() {
        return size;
    }

    @NonNull
    @Override
    public Iterator<Integer> iterator() {
        return getValues().iterator();
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return getValues().toArray();
    }

    @NonNull
    @Override
    public <T> T[] toArray(@NonNull T[] a) {
        return getValues().toArray(a);
    }

    /**
     * Ranges cannot be changed, so every mutating method throws.
     */
    @Override
    public boolean add(Integer integer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends Integer> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int hashCode() {
        // Uses the same bounds as equals, so equal ranges hash the same. Inclusive and exclusive
        // ranges with the same bounds do collide.
        return getLowerBound() + getUpperBound() * 7;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof Range) {
            Range range = (Range) obj;
            isEqual = range.getLowerBound() == getLowerBound() &&
                    range.getUpperBound() == getUpperBound() &&
                    range.isInclusive() == isInclusive();
        }

        return isEqual;
    }

    @NonNull
    @Override
    public String toString() {
        // For example, 0..<3 or 0...3.
        return StringUtil.join("", getLowerBound(), getSeparator(), getUpperBound());
    }

}
