/*
 * Static helpers for Android rectangles: putting edges in order in place, listing corners,
 * truncating a float rectangle to int, and comparing two rectangles within a tolerance.
 */
package geometry;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public abstract class RectMath {

    /**
     * Swaps edges so that left <= right and top <= bottom, and returns true if either pair was
     * swapped. Example: (left 10, top 5, right 2, bottom 1) becomes (2, 1, 10, 5) and returns
     * true.
     */
    public static boolean normalizeRect(RectF rectF) {
        boolean swappedX = false;
        if (rectF.right < rectF.left) {
            final float left = rectF.right;
            rectF.right = rectF.left;
            rectF.left = left;
            swappedX = true;
        }
        if (rectF.bottom < rectF.top) {
            final float top = rectF.bottom;
            rectF.bottom = rectF.top;
            rectF.top = top;
            // Returning early is fine here because the horizontal swap, if it was needed, has
            // already been done.
            return true;
        }
        return swappedX;
    }

    public static Point[] cornerPoints(Rect rectF) {
        final Point topLeft = new Point(rectF.left, rectF.top);
        final Point topRight = new Point(rectF.right, rectF.top);
        final Point bottomRight = new Point(rectF.right, rectF.bottom);
        final Point bottomLeft = new Point(rectF.left, rectF.bottom);
        // Clockwise in screen coordinates, where y grows downward: top-left, top-right,
        // bottom-right, bottom-left.
        return new Point[] { topLeft, topRight, bottomRight, bottomLeft };
    }

    public static Rect toRect(RectF rectF, Rect destinationRect) {
        // Reuses the given rect when there is one, otherwise allocates a new one, and returns
        // whichever was filled.
        destinationRect = null != destinationRect ? destinationRect : new Rect();
        // The int cast truncates toward zero, so 1.7 becomes 1 and -1.7 becomes -1.
        destinationRect.left = (int) rectF.left;
        destinationRect.top = (int) rectF.top;
        destinationRect.right = (int) rectF.right;
        destinationRect.bottom = (int) rectF.bottom;
        return destinationRect;
    }

    public static boolean nearlyEqualRect(RectF rect1, RectF rect2, float epsilon) {
        return ScalarMath.nearlyEqualWithin(rect1.left, rect2.left, epsilon) &&
                ScalarMath.nearlyEqualWithin(rect1.top, rect2.top, epsilon) &&
                ScalarMath.nearlyEqualWithin(rect1.right, rect2.right, epsilon) &&
                ScalarMath.nearlyEqualWithin(rect1.bottom, rect2.bottom, epsilon);
    }
}
