/*
 * Holds the four corners of a rect as fixed PointF objects that set overwrites in place, so
 * callers may keep the points, or the corner list, across updates.
 */
package shapes;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The four corners of a rect as points; getCorners lists them in Corner order.
 */
public class Bounds {

    public enum Corner {
        LeftTop,
        LeftBottom,
        RightTop,
        RightBottom
    }

    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomLeft = new PointF();
    public final PointF bottomRight = new PointF();

    /**
     * The list holds the same objects as the fields, so it reflects every later set; its order
     * matches Corner.
     */
    private final List<PointF> corners = Collections.unmodifiableList(Arrays.asList(topLeft, bottomLeft, topRight, bottomRight));

    public void set(RectF rect) {
        topLeft.set(rect.left, rect.top);
        topRight.set(rect.right, rect.top);
        bottomLeft.set(rect.left, rect.bottom);
        bottomRight.set(rect.right, rect.bottom);
    }

    public List<PointF> getCorners() {
        return corners;
    }
}
