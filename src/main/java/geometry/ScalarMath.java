/*
 * Small numeric helpers: half of the smaller dimension, clamping, and equality within a tolerance.
 */
package geometry;

public abstract class ScalarMath {

    public static float halfMinDimension(int width, int height) {
        // Float division keeps the half, so width 5 and height 8 give 2.5.
        return Math.min(width, height) / 2.0f;
    }

    public static float clampFloat(float value, float min, float max) {
        if (value < min) { return min; }
        if (value > max) { return max; }
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) { return min; }
        if (value > max) { return max; }
        return value;
    }

    public static boolean nearlyEqual(float value1, float value2) {
        return nearlyEqualWithin(value1, value2, 0.000001f);
    }

    public static boolean nearlyEqualWithin(float value1, float value2, float epsilon) {
        // Inclusive test: a difference exactly equal to epsilon still counts as equal.
        return Math.abs(value1 - value2) - epsilon <= 0;
    }
}
