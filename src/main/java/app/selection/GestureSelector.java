/*
 * Turns touch-down events into a node selection over the current view tree. onTouchEvent feeds a
 * gesture detector whose onDown shifts the touch point by the configured offset, hit-tests the
 * visible nodes through a filter chain, and updates a stack of candidates. Repeated taps on the
 * same set of nodes cycle through the stack instead of restarting it. Each update pushes the
 * chosen node to every registered HierarchyView. Nothing is selected until setViewHierarchy has
 * supplied a tree.
 */
package app.selection;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import filter.FilterChain;

import ui.hierarchy.HierarchyView;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GestureSelector implements GestureDetector.OnGestureListener {

    /**
     * Each HierarchyView is added once, because addListener ignores repeats.
     */
    private final List<HierarchyView> listeners = new LinkedList<>();
    private final FilterChain hitTester = new FilterChain();
    /**
     * Ordered hits from the last tap. The last element is the current selection, and cycling moves
     * the last element to the front.
     */
    private final LinkedList<ViewNodeInfo> selectionStack = new LinkedList<>();
    /**
     * Reused buffer for the hits of each tap.
     */
    private final List<ViewNodeInfo> candidates = new ArrayList<>();
    private final GestureDetectorCompat gestureDetector;


    private ViewNodeInfo selectedView;
    private ViewTree viewHierarchy;
    private int touchOffsetX, touchOffsetY;


    public GestureSelector(Context context) {

        this.gestureDetector = new GestureDetectorCompat(context, this);
    }

    /**
     * Gathers the nodes in src whose bounds contain the point, into dst when one is given (cleared
     * first) or else into a new list, and returns that list.
     */
    public static List<ViewNodeInfo> collectViewsAt(List<ViewNodeInfo> src
            , int x, int y, List<ViewNodeInfo> dst) {

        if (dst == null) { dst = new ArrayList<ViewNodeInfo>(); }
        else { dst.clear(); }

        for (ViewNodeInfo v : src) {
            if (v.getBounds().containsPoint(x, y)) { dst.add(v); }
        }

        return dst;
    }

    public static List<ViewNodeInfo> sortByZOrder(List<ViewNodeInfo> views) {
        // Sorts in place by the reverse of ViewNodeInfo.AREA_ORDER, so the node that this order
        // ranks first ends up last and is the first one picked by peekLast.
        Collections.sort(views, Collections.reverseOrder(ViewNodeInfo.AREA_ORDER));
        return views;
    }

    public void addListener(HierarchyView listener) {
        if (!listeners.contains(listener)) { listeners.add(listener); }
    }

    public boolean onTouchEvent(MotionEvent event) { return gestureDetector.onTouchEvent(event); }

    /**
     * Sets offset correction for touch input.
     * @param x - left offset
     * @param y - top offset
     */
    public void setTouchOffset(int x, int y) {
        touchOffsetX = x;
        touchOffsetY = y;
    }

    public void setSelectedView(ViewNodeInfo view) {
        this.selectedView = view;
    }

    public void setViewHierarchy(ViewTree hierarchy) {
        this.viewHierarchy = hierarchy;
    }

    protected void updateSelection(int x, int y, List<ViewNodeInfo> source) {

        // Refills the shared candidates list with this tap's hits, sorted.
        collectViewsAt(source, x, y, candidates);
        sortByZOrder(candidates);

        // same views hit as last time: cycle through the stack
        if (selectionStack.containsAll(candidates) && candidates.containsAll(selectionStack)) {

            ViewNodeInfo selectionParent = null;
            if (selectedView != null)  {

                selectionParent = selectedView.getParent();
            }

            // When the current selection and its parent are both among the hits, rotate until the
            // parent is last, so the tap climbs one level. Example: stack [A, B, C] with C
            // selected and B its parent; C moves to the front, giving [C, A, B], and B is
            // selected. The loop ends because the parent is in the stack.
            if (selectedView != null && selectionStack.contains(selectedView) && selectionParent != null && selectionStack.contains(selectionParent)) {

                while (selectionStack.peekLast() != selectionParent) {

                    selectionStack.addFirst(selectionStack.pollLast());
                }
            }
            else {

                // Otherwise step one place: [A, B, C] becomes [C, A, B] and B is selected.
                selectionStack.addFirst(selectionStack.pollLast());
            }
        }
        else
        {
            // A different hit set replaces the stack, and the last sorted hit becomes the
            // selection.
            selectionStack.clear();
            selectionStack.addAll(candidates);
        }

        // Null when nothing was hit; listeners then receive null.
        selectedView = selectionStack.peekLast();

        for (HierarchyView l : listeners) {
            l.setSelectedView(selectedView);
        }

    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (viewHierarchy != null) {

            // Coordinates are rounded to whole pixels before the offset is added.
            int px = Math.round(e.getX()) + touchOffsetX;
            int py = Math.round(e.getY()) + touchOffsetY;

            // The filter chain gets the tree's visible nodes afresh on each down, so hits reflect
            // the tree as it is at the time of the touch.
            hitTester.setSource(viewHierarchy.getVisibleNodesList());
            updateSelection(px, py, hitTester.getFilteredItems());
        }

        // Returning false leaves the down event unconsumed, and onTouchEvent reports that.
        return false;
    }

    /**
     * The other gesture callbacks do nothing; only the down event drives selection.
     */
    @Override
    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
