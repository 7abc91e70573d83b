package crop;

import android.graphics.RectF;

import app.layout.FrameState;
import geometry.Label;
import lombok.EqualsAndHashCode;
import view.accessibility.NodeLabel;
import view.accessibility.ViewNodeInfo;

/**
 * Shared null-object frame with zero width and height, an all-zero rect, no target and empty
 * edge labels. Use EMPTY, because the constructor is private.
 */
@EqualsAndHashCode
public class EmptyCropModel implements FrameState
{
    public static final FrameState EMPTY = new EmptyCropModel();

    private final Label bounds = new Label(new RectF());

    private EmptyCropModel() {

    }

    @Override
    public float getHeight() {
        return 0;
    }

    @Override
    public Label getBounds() {
        return bounds;
    }

    @Override
    public float getWidth() {
        return 0;
    }

    @Override
    public ViewNodeInfo getTarget() {
        return null;
    }

    @Override
    public NodeLabel getLeftEdge() {
        return NodeLabel.EMPTY;
    }

    @Override
    public NodeLabel getTopEdge() {
        return NodeLabel.EMPTY;
    }

    @Override
    public NodeLabel getRightEdge() {
        return NodeLabel.EMPTY;
    }
}
