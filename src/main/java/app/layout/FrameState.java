package app.layout;

import geometry.Label;
import view.accessibility.NodeLabel;
import view.accessibility.ViewNodeInfo;

/**
 * Read-only view of a frame: bounds, width, height, the node it targets and its edge labels.
 */
public interface FrameState {
    
    float getHeight();
    Label getBounds();
    float getWidth();
    ViewNodeInfo getTarget();
    
    NodeLabel getLeftEdge();
    NodeLabel getTopEdge();
    NodeLabel getRightEdge();
}
