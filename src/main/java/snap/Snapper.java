package snap;

import android.graphics.PointF;

import app.dimens.DimensionConverter;
import app.layout.GridSpec;

/**
 * Moves pixel coordinates to the nearest line of a grid. The grid's step and offset are given in
 * its own unit and converted to pixels; for example an 8dp grid at density 2 snaps 21px to 16px and
 * 25px to 32px.
 */
public class Snapper {

    private final DimensionConverter converter;

    public Snapper(DimensionConverter converter) {
        this.converter = converter;
    }

    private float snap(float value, float step, float offset, GridSpec grid) {
        final float stepPx = converter.toPx(grid.getUnit(), step);
        final float offsetPx = converter.toPx(grid.getUnit(), offset);
        return offsetPx + Math.round((value - offsetPx) / stepPx) * stepPx;
    }

    public float snapX(float x, GridSpec grid) {
        return snap(x, grid.getResolution().getWidth(), grid.getOffset().x, grid);
    }

    public float snapY(float y, GridSpec grid) {
        return snap(y, grid.getResolution().getHeight(), grid.getOffset().y, grid);
    }

    public void snapPoint(PointF point, GridSpec grid) {
        point.set(snapX(point.x, grid), snapY(point.y, grid));
    }
}
