package shapes;

import android.graphics.PointF;

/**
 * Read-only live view of a point owned by someone else.
 */
public class Point2 {

    private final PointF point;

    public Point2(PointF point) {
        this.point = point;
    }

    public float x() {
        return point.x;
    }

    public float y() {
        return point.y;
    }
}
