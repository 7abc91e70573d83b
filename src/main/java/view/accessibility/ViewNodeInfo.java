/*
 * Extends the basic node contract with the geometry, rendering, interaction and resource
 * properties of a captured view, and narrows the parent and child types to ViewNodeInfo so a whole
 * tree can be walked with these getters.
 */
package view.accessibility;

import app.resources2.ResourceId;

import java.util.Comparator;
import java.util.List;

public interface ViewNodeInfo extends ViewNode {
    Comparator AREA_ORDER = (Comparator<ViewNodeInfo>)(node1, node2) -> {
        float area1 = node1.getBounds().localBounds.width() + node1.getBounds().localBounds.height();
        float area2 = node2.getBounds().localBounds.width() + node2.getBounds().localBounds.height();
        return Float.compare(area1, area2);
    };

    int getVisibility();

    Float getTextSize();

    Integer getTextStyle();

    String getPackageName();

    Integer getViewId();

    Float getElevation();

    ViewTransform getBounds();

    boolean isClickable();

    boolean isFocusable();

    boolean isLongClickable();

    boolean isEnabled();

    boolean isFocused();

    Integer getTextColor();

    boolean isCheckable();

    boolean isChecked();

    boolean isSelected();

    /**
     * Implemented in ViewNodeBase as the node's own elevation plus the elevations of all ancestors
     * that have one.
     */
    Float getAbsoluteElevation();

    Float getAlpha();

    ResourceId getSource();

    @Override
    ViewNodeInfo getParent();

    @Override
    List<ViewNodeInfo> getChildren();
}
