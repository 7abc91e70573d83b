/*
 * Static helpers for three-way comparison of ints and longs, equality that accepts nulls, and
 * argument checks that throw on null or non-positive values.
 */
package app.util;

import app.function.Operation;

public abstract class Preconditions {
    static final Operation NO_OP = new NoOp();

    /**
     * Uses comparisons, not subtraction, so extremes cannot overflow:
     * compareInts(Integer.MIN_VALUE, 1) gives -1, where MIN_VALUE minus 1 would wrap to a positive
     * number.
     */
    public static int compareInts(int left, int right) {
        if (left < right) {
            return -1;
        } else {
            return left > right ? 1 : 0;
        }
    }

    public static int compareLongs(long left, long right) {
        if (left < right) {
            return -1;
        } else {
            return left > right ? 1 : 0;
        }
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal, null against non-null is false, and equals is only called on a
        // non-null a.
        return a == b || a != null && a.equals(b);
    }

    public static Object requireNonNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        } else {
            return reference;
        }
    }

    /**
     * Zero counts as a failure: checkPositive(0, "count") throws with "count > 0 required but it
     * was 0".
     */
    public static int checkPositive(int value, String errorMessage) {
        if (value > 0) {
            return value;
        } else {
            throw new IllegalArgumentException(errorMessage + " > 0 required but it was " + value);
        }
    }

    private static final class NoOp implements Operation {
    }
}
