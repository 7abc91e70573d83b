/*
 * Receives state, anchor, bounds, velocity and drag start and end notices from the controller and
 * supplies the sizes and starting bounds it lays out with; a non-positive floating min or max
 * height disables that limit.
 */
package floating;

import android.graphics.RectF;

public interface FloatingListener {

    void onVelocity(float velocity);

    void onStateChanged(WindowState oldState, WindowState newState);

    void onAnchorChanged(Anchor oldAnchor, Anchor newAnchor);

    void onBoundsChanged(float left, float top, float right, float bottom);

    void onDragStart();

    void onDragEnd();

    float getToolboxHeaderHeight();

    float getFloatingMinHeight();

    float getFloatingMaxHeight();

    float getMinimizedWidth();

    float getMinimizedHeight();

    float getFloatingMaxWidth();

    RectF getToolboxBounds();
}
