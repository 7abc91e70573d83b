package geometry;

import android.graphics.PointF;

public abstract class LineIntersection {

    /**
     * Shared scratch point that rayIntersectsLine uses to hold the ray end, so calls that use
     * it must not overlap across threads.
     */
    private static final PointF scratchA = new PointF();
    private static final PointF scratchB = new PointF();
    private static final PointF scratchC = new PointF();
    private static final PointF scratchD = new PointF();
    private static final PointF scratchE = new PointF();

    /**
     * Perpendicular distance from the point to the infinite line through the two line points.
     * Example: line (0,0)-(2,0) and point (1,3) give |1*0 - 3*2| / 2 = 3. Equal line points give
     * 0/0, which is NaN.
     */
    public static float distancePointToLine(float lineP0X, float lineP0Y, float lineP1X, float lineP1Y, float pointX, float pointY) {

        float normalLength = (float) Math.sqrt((lineP1X - lineP0X) * (lineP1X - lineP0X) + (lineP1Y - lineP0Y) * (lineP1Y - lineP0Y));
        return Math.abs((pointX - lineP0X) * (lineP1Y - lineP0Y) - (pointY - lineP0Y) * (lineP1X - lineP0X)) / normalLength;
    }

    /**
     * The hit may lie anywhere on the line through lineP1 and lineP2, but at or ahead of the
     * origin. intersectionPoint may be null and is written only when true is returned.
     */
    public static boolean rayIntersectsLine(PointF rayOrigin, PointF rayDirection, PointF lineP1, PointF lineP2, PointF intersectionPoint) {
        // ray-line intersection on 2D Plane

        // Turn the direction into a second point on the ray
        PointF rayEnd = VectorMath.add(VectorMath.normalize(VectorMath.copy(scratchA, rayDirection)), rayOrigin);

        final float rayOriginX = rayOrigin.x;
        final float rayOriginY = rayOrigin.y;
        final float rayEndX = rayEnd.x;
        final float rayEndY = rayEnd.y;
        final float p1X = lineP1.x;
        final float p1Y = lineP1.y;
        final float p2X = lineP2.x;
        final float p2Y = lineP2.y;

        final float vDyr = p2Y - p1Y;
        final float vDyl = p2X - p1X;
        final float vRye = rayEndY - rayOriginY;
        final float vDwr = rayEndX - rayOriginX;

        // Zero when the directions are parallel or collinear. It is also zero for a zero
        // rayDirection, because normalize leaves it unchanged and rayEnd then equals the origin.
        final float determinate = vDyr * vDwr - vDyl * vRye;
        if (determinate == 0) { return false; } // Parallel, no intersection

        // The direction was normalized, so rayParam is the distance from the origin to the hit,
        // measured along the ray.
        final float rayParam = (vDyl * (rayOriginY - p1Y) - vDyr * (rayOriginX - p1X)) / determinate;
        if (rayParam < 0) {
            return false; // Wrong direction
        }

        if (null != intersectionPoint) {
            // Compute the intersection point in {x,y}
            final float intersectX = rayOriginX + (rayParam * vDwr);
            final float intersectY = rayOriginY + (rayParam * vRye);
            intersectionPoint.set(intersectX, intersectY);
        }
        return true;
    }

    /**
     * Both ranges are inclusive, so touching endpoints count as a hit. Collinear overlapping
     * segments report false because the determinate is zero.
     */
    public static boolean segmentsIntersect(PointF lineP1, PointF lineP2, PointF segP1, PointF segP2, PointF intersectionPoint) {
        // segment-segment intersection on 2D Plane

        final float rayOriginX = lineP1.x;
        final float rayOriginY = lineP1.y;
        final float rayEndX = lineP2.x;
        final float rayEndY = lineP2.y;
        final float p1X = segP1.x;
        final float p1Y = segP1.y;
        final float p2X = segP2.x;
        final float p2Y = segP2.y;

        final float vDyr = p2Y - p1Y;
        final float vDyl = p2X - p1X;
        final float vRye = rayEndY - rayOriginY;
        final float vDwr = rayEndX - rayOriginX;

        final float determinate = vDyr * vDwr - vDyl * vRye;
        if (determinate == 0) { return false; } // Parallel, no intersection

        // Position along lineP1->lineP2: 0 at lineP1 and 1 at lineP2.
        final float intersect1Param = (vDyl * (rayOriginY - p1Y) - vDyr * (rayOriginX - p1X)) / determinate;
        if (intersect1Param < 0 || intersect1Param > 1) {
            return false; // Not in line segment range
        }
        // Position along segP1->segP2, on the same 0..1 scale.
        final float intersect2Param = (vDwr * (rayOriginY - p1Y) - vRye * (rayOriginX - p1X)) / determinate;
        if (intersect2Param < 0 || intersect2Param > 1) {
            return false; // Not in line segment range
        }

        if (null != intersectionPoint) {
            // Compute the intersection point in {x,y}
            final float intersectX = rayOriginX + (intersect1Param * vDwr);
            final float intersectY = rayOriginY + (intersect1Param * vRye);
            intersectionPoint.set(intersectX, intersectY);
        }
        return true;
    }
}
