package geometry;

import android.graphics.PointF;

import lombok.EqualsAndHashCode;

/**
 * Immutable pair of floats: a grid offset, a unit vector, or a point given as fractions of a rect
 * (0,0 is the top-left corner, 1,1 the bottom-right one).
 */
@EqualsAndHashCode
public final class Anchor {

    public static final Anchor DEFAULT = new Anchor(0f, 0f);

    public final float x;
    public final float y;

    public Anchor(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public PointF newPoint() {
        return new PointF(x, y);
    }
}
