/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.util;

import java.util.Arrays;

/**
 * Helpers for int arrays.
 */
public class UtilArray {

    /** Returns the smallest value of a non-empty array. */
    public static int min(int[] values) {
        int min = values[0];
        for (int i = 1; i < values.length; i++) {
            if (values[i] < min) min = values[i];
        }
        return min;
    }

    /** Sorts the array in ascending order from index fromIndex to its end. */
    public static void sort(int[] values, int fromIndex) {
        Arrays.sort(values, fromIndex, values.length);
    }
}
