package guides;

import android.graphics.PointF;
import android.graphics.RectF;

import app.overlay3.CenteredSizedItem;
import geometry.Label;

/**
 * The width and height of a box, shown in rect around the box centre (position).
 */
public class SizeLabel implements CenteredSizedItem {

    public float width;
    public float height;
    public final PointF position = new PointF();
    public final RectF rect = new RectF();

    private final Label anchor = new Label(rect);

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public Label getAnchor() {
        return anchor;
    }
}
