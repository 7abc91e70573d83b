package geometry;

import android.graphics.RectF;

import lombok.EqualsAndHashCode;

/**
 * Live view of a rect owned by someone else: changes to the rect show through, and two labels are
 * equal while their rects are.
 */
@EqualsAndHashCode
public class Label {

    private final RectF rect;

    public Label(RectF rect) {
        this.rect = rect;
    }

    public RectF rect() {
        return rect;
    }

    public RectF toRectF() {
        return new RectF(rect);
    }

    public void copyTo(RectF out) {
        out.set(rect);
    }

    public float getLeft() {
        return rect.left;
    }

    public float getTop() {
        return rect.top;
    }

    public float getRight() {
        return rect.right;
    }

    public float getBottom() {
        return rect.bottom;
    }
}
