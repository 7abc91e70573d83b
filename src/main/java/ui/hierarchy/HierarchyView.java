package ui.hierarchy;

import app.selection.SelectionSource;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

/**
 * Shows a view tree and its selected node; GestureSelector hands taps to it as selections.
 */
public interface HierarchyView {
    SelectionSource getViewSelection();

    void setSelectedView(ViewNodeInfo view);

    void setViewHierarchy(ViewTree viewTree);
}
