/*
 * Holds one segment as two mutable points, start and end, and serves them to SegmentItem callers
 * through Point2 objects built once from those points.
 */
package guides;

import android.graphics.PointF;

import app.overlay3.SegmentItem;
import shapes.Point2;

/**
 * A pooled segment from start to end.
 */
public class Line implements SegmentItem {

    public final PointF start = new PointF();
    public final PointF end = new PointF();

    private final Point2 startPoint = new Point2(start);
    private final Point2 endPoint = new Point2(end);

    @Override
    public Point2 getStart() {
        return startPoint;
    }

    @Override
    public Point2 getEnd() {
        return endPoint;
    }
}
