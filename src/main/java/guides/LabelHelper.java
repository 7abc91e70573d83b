package guides;

import android.graphics.PointF;
import android.graphics.RectF;

import app.overlay3.MarkerItem;
import shapes.Bounds;
import shapes.Point2;

import java.util.ArrayList;
import java.util.List;

/**
 * One marker on each corner of a rect; a selected marker is drawn filled.
 */
public class LabelHelper {

    public static class Marker implements MarkerItem {

        public boolean selected;

        private final Point2 point;

        Marker(PointF point) {
            this.point = new Point2(point);
        }

        @Override
        public Point2 getPoint() {
            return point;
        }

        @Override
        public boolean isFilled() {
            return selected;
        }
    }

    private final Bounds bounds = new Bounds();
    private final List<MarkerItem> markers = new ArrayList<>(4);

    public LabelHelper() {
        // The corners come in Corner order, so a marker's index is its corner's ordinal.
        for (PointF corner : bounds.getCorners()) {
            markers.add(new Marker(corner));
        }
    }

    public void setRect(RectF rect) {
        bounds.set(rect);
    }

    public Marker getMarker(Bounds.Corner corner) {
        return (Marker) markers.get(corner.ordinal());
    }

    public List<MarkerItem> getMarkers() {
        return markers;
    }

    /**
     * Unselects every marker.
     */
    public void clear() {
        for (MarkerItem marker : markers) {
            ((Marker) marker).selected = false;
        }
    }
}
