/*
 * Vector and point operations on Android PointF. Most of them change their first argument in place
 * and return it, so calls can be chained, as in add(normalize(copy(tmp, dir)), origin). Callers
 * that need to keep the original must copy it into a scratch instance first. The distance helpers
 * only read their arguments.
 */
package geometry;

import android.graphics.Point;
import android.graphics.PointF;

public abstract class VectorMath {

    /**
     * Constant x,y pairs (1,0), (0,1) and (0,0).
     */
    public static final Anchor UNIT_X = new Anchor(1f, 0f);
    public static final Anchor UNIT_Y = new Anchor(0f, 1f);
    public static final Anchor ZERO = new Anchor(0f, 0f);

    public static PointF translate(PointF point, float dx, float dy) {
        point.x += dx;
        point.y += dy;
        return point;
    }

    /**
     * Only point1 is changed; point2 is just read.
     */
    public static PointF add(PointF point1, PointF point2) {
        point1.x += point2.x;
        point1.y += point2.y;
        return point1;
    }

    public static float distanceBetween(float x1, float y1, float x2, float y2) {
        final float distX = x2 - x1;
        final float distY = y2 - y1;
        return (float) Math.sqrt(distX * distX + distY * distY); // pythagoras
    }

    public static float distanceBetweenPoints(Point left, Point right) {
        final int distX = right.x - left.x;
        final int distY = right.y - left.y;
        return (float) Math.sqrt(distX * distX + distY * distY); // pythagoras
    }

    public static float distanceBetweenPointFs(PointF left, PointF right) {
        final float distX = right.x - left.x;
        final float distY = right.y - left.y;
        return (float) Math.sqrt(distX * distX + distY * distY); // pythagoras
    }

    /**
     * Leaves out the square root, which is enough when only comparing distances.
     */
    public static float squaredDistance(PointF left, PointF right) {
        final float distX = right.x - left.x;
        final float distY = right.y - left.y;
        return (distX * distX + distY * distY);
    }

    public static boolean isZero(PointF point) {
        return point.x == 0 && point.y == 0;
    }

    public static float maxDistanceTo(Point target, Point... points) {
        // Starting at 0 makes an empty points list return 0.
        float maxDist = 0;
        for (Point crtPoint : points) {
            final float crtDist = distanceBetweenPoints(crtPoint, target);
            if (crtDist > maxDist) { maxDist = crtDist; }
        }
        return maxDist;
    }

    public static float lengthSquared(PointF vector) {
        return vector.x * vector.x + vector.y * vector.y;
    }

    /**
     * 0 gives point1 and 1 gives point2; for (0,0), (10,4) and 0.25 the result is (2.5,1). The
     * value is not clamped, so numbers outside 0..1 extrapolate.
     */
    public static PointF lerp(PointF point1, PointF point2, float percentOfSecond) {
        final float percentOfFirst = 1f - percentOfSecond;
        point1.x = point1.x * percentOfFirst + point2.x * percentOfSecond;
        point1.y = point1.y * percentOfFirst + point2.y * percentOfSecond;
        return point1;
    }

    public static PointF normalize(PointF vector) {
        // Zero-length vectors are left unchanged
        final float length = vector.length();
        // The guard avoids dividing by zero, which would turn both coordinates into NaN.
        if (0 != length) {
            vector.x /= length;
            vector.y /= length;
        }
        return vector;
    }

    public static PointF rotateDegrees(PointF vector, float degrees) {
        // The factor is pi/180, so 90 degrees becomes about 1.5708 radians.
        final float radians = degrees * 0.017453292f;
        return rotateRadians(vector, radians);
    }

    public static PointF rotateRadians(PointF vector, float radians) {
        final float cos = (float) Math.cos(radians);
        final float sin = (float) Math.sin(radians);
        // Both originals are kept because x is overwritten before the y formula uses it; rotating
        // (1,0) by 90 degrees gives about (0,1).
        final float originalX = vector.x;
        final float originalY = vector.y;
        vector.x = cos * originalX - sin * originalY;
        vector.y = sin * originalX + cos * originalY;
        return vector;
    }

    public static PointF scale(PointF vector, float factor) {
        vector.x *= factor;
        vector.y *= factor;
        return vector;
    }

    public static PointF setTo(PointF vector, float x, float y) {
        vector.set(x, y);
        return vector;
    }

    public static PointF copy(PointF destination, PointF source) {
        destination.set(source.x, source.y);
        return destination;
    }

    public static PointF setLength(PointF vector, float length) {
        return setLengthSquared(vector, length * length);
    }

    /**
     * distance is a target squared length, and the vector is scaled by sqrt(target/current).
     * Example: (3,4) with setLength 10 gives target 100 and current 25, a factor of 2, so (6,8). A
     * zero vector is returned unchanged.
     */
    public static PointF setLengthSquared(PointF vector, float distance) {
        float magnitudeSquared = lengthSquared(vector);
        if (0 == magnitudeSquared || distance == magnitudeSquared) { return vector; } // early exit

        return scale(vector, (float) Math.sqrt(distance / magnitudeSquared));
    }

    public static PointF reset(PointF vector) {
        vector.x = 0;
        vector.y = 0;
        return vector;
    }

    public static PointF subtract(PointF vector, float x, float y) {
        vector.x -= x;
        vector.y -= y;
        return vector;
    }

    public static PointF subtractPoint(PointF point1, PointF point2) {
        point1.x -= point2.x;
        point1.y -= point2.y;
        return point1;
    }
}
