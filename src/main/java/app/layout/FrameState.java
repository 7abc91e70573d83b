package app.layout;

import geometry.Label;
import view.accessibility.NodeLabel;
import view.accessibility.ViewNodeInfo;

/**
 * Read-only view of a frame: bounds, scale, rotation, the node it targets and its edge labels.
 */
public interface FrameState {
    
    float getScale();
    Label getBounds();
    float getRotation();
    ViewNodeInfo getTarget();
    
    NodeLabel getLeftEdge();
    NodeLabel getTopEdge();
    NodeLabel getRightEdge();
}
