package render;

import android.graphics.RectF;

/**
 * Something drawn over the screen inside bounds.
 */
public interface Fadeable {

    RectF getBounds();

    /**
     * Moves the top-left corner of the bounds to (x, y); returns false when it cannot be moved.
     */
    default boolean moveTo(float x, float y) {
        return false;
    }
}
