package metrics;

import android.graphics.PointF;
import android.graphics.RectF;

import geometry.Anchor;

/**
 * Points inside rects given as fractions of their size. A label is placed by putting its origin
 * point on an anchor point of another rect.
 */
public abstract class LabelGeometry {

    public static final Anchor CENTER = new Anchor(0.5f, 0.5f);

    /**
     * Labels are centred on their anchor unless told otherwise.
     */
    public static final Anchor DEFAULT_ORIGIN = CENTER;

    /**
     * The top-left corner of a view, with ORIGIN the bottom-left corner of its label: the label
     * sits on top of the view, at its left edge.
     */
    public static final Anchor ANCHOR = new Anchor(0f, 0f);
    public static final Anchor ORIGIN = new Anchor(0f, 1f);

    public static PointF anchorInRect(RectF rect, Anchor anchor, PointF out) {
        out.set(anchor.x, anchor.y);
        return pointInRect(rect, out, out);
    }

    public static PointF pointInRect(RectF rect, PointF origin, PointF out) {
        out.set(rect.left + rect.width() * origin.x, rect.top + rect.height() * origin.y);
        return out;
    }
}
