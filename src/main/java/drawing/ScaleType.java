package drawing;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * How a stroked rect is fitted before drawing.
 */
public enum ScaleType {

    /**
     * The stroke stays centred on the rect's edges, except that edges are pulled inside the
     * canvas's clip by half the stroke (half a pixel for a hairline), so that outlines of views
     * touching the screen border stay visible.
     */
    MIDDLE_INSIDE_CANVAS;

    private final Rect clip = new Rect();

    public void apply(RectF rect, float strokeWidth, Canvas canvas) {
        // Rects wholly outside the canvas are left as they are.
        if (!canvas.getClipBounds(clip) || !rect.intersects(clip.left, clip.top, clip.right, clip.bottom)) return;
        final float half = Math.max(strokeWidth, 1f) / 2f;
        rect.left = Math.max(rect.left, clip.left + half);
        rect.top = Math.max(rect.top, clip.top + half);
        rect.right = Math.min(rect.right, clip.right - half);
        rect.bottom = Math.min(rect.bottom, clip.bottom - half);
    }
}
