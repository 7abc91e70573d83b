package pages;

import app.selection.SelectionSource;
import app.view.toggle.ExpandableToggle;

import overlay.HierarchyOverlay;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

/**
 * One page of the assistant: its view, the overlay drawn over the captured screen and the
 * selection the two share. The pager shows the page that becomes current and hides the one that
 * stops being current; onAttach and onDetach run while the page is attached.
 */
public abstract class SelectableViewPanel implements ExpandableToggle {

    private boolean attached;

    public abstract SelectionSource getViewSelection();

    /** The overlay placed over the captured screen, or null for none. */
    public abstract HierarchyOverlay getOverlay();

    public abstract String getPageName();

    public abstract void setSelectedView(ViewNodeInfo view);

    public abstract void setViewHierarchy(ViewTree viewHierarchy);

    public void onAttach() {
    }

    public void onDetach() {
    }

    public boolean isAttached() {
        return attached;
    }

    @Override
    public void show() {
        if (!attached) {
            attached = true;
            onAttach();
        }
    }

    @Override
    public void hide() {
        if (attached) {
            onDetach();
            attached = false;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        getView().setEnabled(enabled);
    }
}
