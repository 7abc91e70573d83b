/*
 * Observable source of the selected node; listeners receive both the new node and the previous
 * one.
 */
package app.selection;

import view.accessibility.ViewNodeInfo;

public interface SelectionSource {

    void addListener(SelectionListener l);
    void removeListener(SelectionListener l);
    ViewNodeInfo getSelectedView();
    
    interface SelectionListener {
        void onSelectionChanged(ViewNodeInfo selected, ViewNodeInfo previous);
    }
}
