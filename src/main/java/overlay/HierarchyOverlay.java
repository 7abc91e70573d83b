package overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.selection.GestureSelector;
import app.selection.SelectionModel;
import app.selection.SelectionSource;

import ui.hierarchy.HierarchyView;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

/**
 * Full-screen view over the captured screen that holds a page's view tree and selection. A tap
 * selects the view under it through a GestureSelector.
 */
public class HierarchyOverlay extends View implements HierarchyView {

    private final SelectionModel viewSelection = new SelectionModel();
    private final GestureSelector gestureSelector;

    private ViewTree viewHierarchy;

    public HierarchyOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);

        gestureSelector = new GestureSelector(context);
        gestureSelector.addListener(this);
    }

    @Override
    public SelectionSource getViewSelection() {
        return viewSelection;
    }

    @Override
    public void setSelectedView(ViewNodeInfo view) {
        gestureSelector.setSelectedView(view);
        viewSelection.setSelectedView(view);
        invalidate();
    }

    @Override
    public void setViewHierarchy(ViewTree viewHierarchy) {
        this.viewHierarchy = viewHierarchy;
        gestureSelector.setViewHierarchy(viewHierarchy);
        invalidate();
    }

    public ViewTree getViewHierarchy() {
        return viewHierarchy;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The tree is in screen coordinates: touches are shifted by where this view sits.
        int[] location = new int[2];
        getLocationOnScreen(location);
        gestureSelector.setTouchOffset(location[0], location[1]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureSelector.onTouchEvent(event);
        return true;
    }
}
