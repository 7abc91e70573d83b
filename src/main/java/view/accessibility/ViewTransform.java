/*
 * Maps a view's rectangle between its local coordinates and screen coordinates. The local bounds
 * start at 0,0 with the view's size, and the transform applies the base matrix, then the shift to
 * the view's top-left corner, then the outer matrix. For example, bounds (10,20,110,70) with both
 * matrices null give local bounds (0,0,100,50) and transformed bounds (10,20,110,70).
 */
package view.accessibility;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public class ViewTransform {
    public final RectF localBounds;
    public final PointF origin;
    public final Matrix baseMatrix;
    public final Matrix transform;
    public final Matrix inverseTransform;
    public final RectF transformedBounds;
    /**
     * Scratch array that containsPoint reuses so that a hit test allocates nothing.
     */
    private final float[] tmpPoint = new float[2];

    public ViewTransform(RectF bounds, Matrix baseMatrix, Matrix matrix) {
        localBounds = new RectF(0, 0, bounds.width(), bounds.height());
        origin = new PointF(bounds.left, bounds.top);

        // Both matrices are copied, so later changes to the caller's matrices do not affect this
        // transform.
        this.baseMatrix = baseMatrix != null ? new Matrix(baseMatrix) : new Matrix();
        transform = matrix != null ? new Matrix(matrix) : new Matrix();
        transform.preTranslate(origin.x, origin.y);
        transform.preConcat(this.baseMatrix);

        Matrix inverse = new Matrix();
        // Null when the transform cannot be inverted, for example when it scales to zero.
        inverseTransform = transform.invert(inverse) ? inverse : null;

        // mapRect stores the axis-aligned box around the mapped rectangle, so rotated views get a
        // box larger than their outline.
        transformedBounds = new RectF(localBounds);
        transform.mapRect(transformedBounds);
    }

    /**
     * The box test rejects far points quickly, and the inverse mapping then handles rotation and
     * skew. Example: with the bounds above, (15,25) maps back to (5,5), which is inside.
     */
    public boolean containsPoint(float x, float y) {
        if (!transformedBounds.contains(x, y)) {
            return false;
        } else if (inverseTransform != null) {
            tmpPoint[0] = x;
            tmpPoint[1] = y;
            inverseTransform.mapPoints(tmpPoint);
            // The mapped coordinates are cut to whole numbers before RectF's test, which includes
            // the left and top edges but not the right and bottom ones.
            return localBounds.contains((int)tmpPoint[0], (int)tmpPoint[1]);
        } else {
            return true;
        }
    }
}
