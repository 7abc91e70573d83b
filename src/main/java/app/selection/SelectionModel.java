/*
 * Holds the selected node and the one before it, and tells each listener when the selection
 * changes.
 */
package app.selection;

import view.accessibility.ViewNodeInfo;

import java.util.LinkedList;
import java.util.List;

public class SelectionModel implements SelectionSource {

    private final List<SelectionListener> listeners = new LinkedList<>();

    private ViewNodeInfo selectedView, previousView;

    /**
     * A listener that is already present is not added again, so it is notified once per change.
     */
    public void addListener(SelectionListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeListener(SelectionListener l) {
        listeners.remove(l);
    }

    public ViewNodeInfo getSelectedView() { return this.selectedView; }

    protected void notifyListeners() {
        for (SelectionListener l : listeners) {
            l.onSelectionChanged(selectedView, previousView);
        }
    }

    public void setSelectedView(ViewNodeInfo value) {
        // Compared by reference; setting the current node again neither notifies nor overwrites
        // previousView. Example: selecting A and then B leaves previous as A, and selecting B
        // again keeps previous as A.
        if (value != this.selectedView) {
            this.previousView = this.selectedView;
            this.selectedView = value;

            notifyListeners();
        }
    }
}
