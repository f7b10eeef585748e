package com.taltelin.mobile.healthyshopper.util;

import java.util.Set;
import java.util.TreeSet;

/**
 * Every result is a new TreeSet, so elements must be mutually comparable, nulls are rejected, and
 * output follows natural order. The input sets are not modified.
 */
public class SetUtils
{
    /**
     * Return the union of the given two sets.
     *
     * @param a Set
     * @param b Set
     * @param <T> Type of the set
     * @return a Set
     */
    public static <T> Set<T> union(Set<T> a, Set<T> b) {
        Set<T> result = new TreeSet<T>(a);
        result.addAll(b);
        return result;
    }

    /**
     * Return the intersection of the given two sets.
     *
     * @param a Set
     * @param b Set
     * @param <T> Type of the set
     * @return a Set
     */
    public static <T> Set<T> intersection(Set<T> a, Set<T> b) {
        Set<T> result = new TreeSet<T>();
        for (T t : a) {
            if (b.contains(t)) result.add(t);
        }
        return result;
    }

    /**
     * Return the set difference of the given two sets.
     *
     * @param a Set
     * @param b Set
     * @param <T> Type of the set
     * @return a Set
     */
    public static <T> Set<T> difference(Set<T> a, Set<T> b) {
        Set<T> result = new TreeSet<T>(a);
        result.removeAll(b);
        return result;
    }

    /**
     * Return the symmetric difference of the given two sets.
     *
     * @param a Set
     * @param b Set
     * @param <T> Type of the set
     * @return a Set
     */
    public static <T> Set<T> symDifference(Set<T> a, Set<T> b) {
        // {1, 2, 3} and {2, 3, 4} give union {1, 2, 3, 4}, intersection {2, 3}, and result {1, 4}.
        Set<T> union = SetUtils.union(a, b);
        Set<T> intersection = SetUtils.intersection(a, b);
        return SetUtils.difference(union, intersection);
    }

}
