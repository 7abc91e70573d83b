package guides;

import android.graphics.PointF;
import android.graphics.RectF;

import app.overlay3.SizedItem;
import geometry.Label;

/**
 * The length of one distance line, shown in rect around the line's middle (position).
 */
public class DistanceLabel implements SizedItem {

    public float distance;
    public final PointF position = new PointF();
    public final RectF rect = new RectF();

    private final Label anchor = new Label(rect);

    @Override
    public float getSize() {
        return distance;
    }

    @Override
    public Label getAnchor() {
        return anchor;
    }
}
