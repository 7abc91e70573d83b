package shapes;

import android.graphics.RectF;

import geometry.Label;

/**
 * A rect taken by value: building a box copies the coordinates it is given.
 */
public class Box extends RectF {

    public static final Box EMPTY = new Box(0, 0, 0, 0);

    public Box(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public Box(RectF rect) {
        super(rect);
    }

    public Box(Label label) {
        super(label.rect());
    }

    public RectF rect() {
        return this;
    }
}
