/*
 * Robolectric tests of the hierarchy page. A captured activity holds a fixed tree of views with
 * ids 1 to 5, and the page and its touch overlay are placed in a host activity. The tree list is
 * laid out tall so that every row is bound. Rows map back to nodes through the adapter. This lets
 * the tests compare rows with the tree's visible nodes, measure indentation by padding, toggle
 * collapsing, and check that row clicks and overlay touches keep both selections in step. showPage
 * must run before any helper, since it builds tree and page.
 */
package com.jw.devassist.ui.screens.assistant.pages.hierarchy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.di.AppSingleton;
import app.hierarchy.HierarchyAdapter;
import assist.AssistHierarchy;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTreeManager;

@RunWith(RobolectricTestRunner.class)
public class HierarchyPagePresenterTest {

    private final Activity captured = Robolectric.setupActivity(Activity.class);
    private final Activity host = Robolectric.setupActivity(Activity.class);
    /**
     * The ids 1 to 5 are set by hand, and node() matches nodes by these ids.
     */
    private final LinearLayout root = view(new LinearLayout(captured), 1);
    private final FrameLayout group = view(new FrameLayout(captured), 2);
    private final TextView first = view(new TextView(captured), 3);
    private final TextView second = view(new TextView(captured), 4);
    private final Button button = view(new Button(captured), 5);
    private HierarchyPagePresenter page;
    private ViewTreeManager tree;

    /**
     * Sets the id and returns the same view, so a field can be built and tagged in one expression.
     */
    private static <T extends View> T view(T view, int id) {
        view.setId(id);
        return view;
    }

    /** Shows the page and its overlay over a captured activity: root { group { first, second }, button }. */
    private void showPage() {
        root.setOrientation(LinearLayout.VERTICAL);
        first.setText("first");
        second.setText("second");
        group.addView(first);
        // second gets a fixed size of 100 by 40 px, so the later touch at an offset of (50, 20)
        // lands at its centre.
        group.addView(second, new FrameLayout.LayoutParams(100, 40, 0x55));
        root.addView(group);
        root.addView(button);
        captured.setContentView(root);
        // Idling lays out the captured views before the structure is captured.
        shadowOf(Looper.getMainLooper()).idle();
        AssistStructure structure = new AssistStructure(captured, false, 0);
        structure.setActivityComponent(captured.getComponentName());
        tree = new ViewTreeManager(captured, new AssistHierarchy(structure));

        page = new HierarchyPagePresenter(host, AppSingleton.get().getRemoteConfig());
        host.setContentView(page.getView());
        // The overlay fills the host window, and the touch test converts screen positions into its
        // coordinates.
        host.addContentView(page.getOverlay(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        page.show();
        page.setViewHierarchy(tree);
    }

    /**
     * Returns the first node whose source id equals the view's id, and throws an AssertionError
     * naming the view when none does.
     */
    private ViewNodeInfo node(View view) {
        for (Object node : tree.getAllNodes()) {
            if (((ViewNodeInfo) node).getSource().getId() == view.getId()) {
                return (ViewNodeInfo) node;
            }
        }
        throw new AssertionError(view);
    }

    /** The rows on show, laid out in a tall list. */
    private List<View> rows() {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = page.hierarchyTreeView;
        // An exact size of 1000 by 20000 px lets the list bind every row at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<ViewNodeInfo> rowNodes() {
        List<ViewNodeInfo> nodes = new ArrayList<>();
        for (View row : rows()) {
            // getChildAdapterPosition gives each child's adapter index, and getElementAt maps that
            // index to the node the row shows, so the result follows on-screen order.
            nodes.add(((HierarchyAdapter) page.hierarchyTreeView.getAdapter()).getElementAt(page.hierarchyTreeView.getChildAdapterPosition(row)));
        }
        return nodes;
    }

    /**
     * Both rows() and rowNodes() lay out the same list, so the two lists share order and the
     * node's index picks its row.
     */
    private View row(View view) {
        return rows().get(rowNodes().indexOf(node(view)));
    }

    private int indent(View view) {
        // Indentation is read as the left padding of the row's content view.
        return row(view).findViewById(R.id.elementContent).getPaddingLeft();
    }

    @Test
    public void treeListsEveryViewInOrderIndentedByDepthAndCollapses() {
        showPage();

        // Before any collapse, the rows show exactly the tree's visible nodes, in order.
        assertEquals(tree.getVisibleNodesList(), rowNodes());
        List<ViewNodeInfo> nodes = rowNodes();
        // The captured root need not be the first row, since other nodes can come before it; at is
        // the root's row index.
        int at = nodes.indexOf(node(root));
        // Rows follow depth-first order below root. The indent checks below take differences from
        // root, so any levels above it cancel out; for example, first sits two levels under root,
        // 2 × 4 = 8.
        assertEquals(Arrays.asList(node(root), node(group), node(first), node(second), node(button)), nodes.subList(at, at + 5));
        // 4 dp a level (mdpi)
        assertEquals(Arrays.asList(4, 8, 8, 4), Arrays.asList(indent(group) - indent(root), indent(first) - indent(root),
                indent(second) - indent(root), indent(button) - indent(root)));

        // Collapsing group hides its two children, so the list shrinks by two and button follows
        // group directly.
        row(group).findViewById(R.id.expandButton).performClick();
        nodes = rowNodes();
        assertEquals(Arrays.asList(node(root), node(group), node(button)), nodes.subList(at, at + 3));
        assertEquals(tree.getVisibleNodesList().size() - 2, nodes.size());

        // A second click expands group again, and the full list returns.
        row(group).findViewById(R.id.expandButton).performClick();
        assertEquals(tree.getVisibleNodesList(), rowNodes());
    }

    @Test
    public void rowAndOverlaySelectEachOther() {
        showPage();

        // A row click sets both the page's selection and the overlay's selection to the same node
        // and marks that row as selected.
        row(first).performClick();
        assertSame(node(first), page.getOverlay().getViewSelection().getSelectedView());
        assertSame(node(first), page.getViewSelection().getSelectedView());
        assertTrue(row(first).isSelected());

        // a tap on the overlay over the second text view selects it (the smallest view there) and its row
        int[] screen = new int[2];
        int[] overlay = new int[2];
        // Both positions are on screen, so their difference is second's origin inside the overlay.
        // Adding 50 and 20 aims at its centre, given the 100 by 40 size.
        second.getLocationOnScreen(screen);
        page.getOverlay().getLocationOnScreen(overlay);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN, with no matching up event, is enough for the overlay to change the
        // selection.
        page.getOverlay().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                screen[0] - overlay[0] + 50, screen[1] - overlay[1] + 20, 0));
        assertSame(node(second), page.getViewSelection().getSelectedView());
        assertTrue(row(second).isSelected());
        // Selecting second through the overlay also clears the selected state of first's row.
        assertTrue(!row(first).isSelected());
    }
}
