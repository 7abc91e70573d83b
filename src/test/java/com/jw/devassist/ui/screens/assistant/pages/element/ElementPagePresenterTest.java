/*
 * Robolectric tests of the element page. A captured activity inflates a layout containing a
 * TextView, and its views become a tree through an assist structure. The page, shown in a second
 * host activity, receives that tree. One test selects a node found by resource entry name, waits
 * on the main looper for the look-ups, lays out the attribute list and compares its rows as joined
 * texts. The other steps up and back down through the path view. showPage must run first, since it
 * is the only place that assigns page.
 */
package com.jw.devassist.ui.screens.assistant.pages.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ViewTexts;
import com.jw.devassist.ui.views.ResourceExpandableHeaderView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.di.AppSingleton;
import assist.AssistHierarchy;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTreeManager;

@RunWith(RobolectricTestRunner.class)
public class ElementPagePresenterTest {

    /**
     * There are two activities: one whose views are inspected and one that hosts the page. The
     * page's own views are therefore not part of the captured tree.
     */
    private final Activity captured = Robolectric.setupActivity(Activity.class);
    private final Activity host = Robolectric.setupActivity(Activity.class);
    private ElementPagePresenter page;

    /** Shows the page over a captured activity whose content is a layout with a TextView. */
    private ViewTreeManager showPage() {
        captured.setContentView(R.layout.assistant_page_element_header_source);
        // Idling lets the content be laid out before the structure is captured, so the nodes carry
        // real sizes.
        shadowOf(Looper.getMainLooper()).idle();
        AssistStructure structure = new AssistStructure(captured, false, 0);
        structure.setActivityComponent(captured.getComponentName());
        ViewTreeManager tree = new ViewTreeManager(captured, new AssistHierarchy(structure));

        // The remote config and the image loader settings come from the app-wide singleton.
        page = new ElementPagePresenter(host, AppSingleton.get().getRemoteConfig(), AppSingleton.get().getImageLoader().getSettings());
        host.setContentView(page.getView());
        page.show();
        page.setViewHierarchy(tree);
        return tree;
    }

    /**
     * Returns the first node whose source has the given resource entry name, and fails the test
     * with that name when none matches.
     */
    private static ViewNodeInfo node(ViewTreeManager tree, String idName) {
        for (Object node : tree.getAllNodes()) {
            if (idName.equals(((ViewNodeInfo) node).getSource().getEntryName())) {
                return (ViewNodeInfo) node;
            }
        }
        throw new AssertionError(idName);
    }

    /** Runs the main looper (the look-ups answer on it after their work on the io scheduler) until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 3000 rounds of a 10 ms sleep plus an idle. The final assert fails the test
        // when the condition never became true.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The shown texts of each row of the attribute list, joined by spaces, e.g. "Width 32 dp". */
    private List<String> rows() {
        // idleFor moves the main looper's clock one second ahead and runs tasks delayed up to then
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> rows = new ArrayList<>();
        ViewGroup list = page.attributesRecyclerView;
        // The list is measured and laid out at 1000 by 20000 px so every row is bound as a child,
        // not only the rows that fit a small screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(ViewTexts.of(list.getChildAt(i)));
        }
        return rows;
    }

    /**
     * Clicks the expand button in every row that contains the header with the given id. rows()
     * first settles and lays out the list so that the header rows exist.
     */
    private void expand(int headerId) {
        rows();
        ViewGroup list = page.attributesRecyclerView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i).findViewById(headerId);
            if (header != null) {
                header.findViewById(R.id.expandButton).performClick();
            }
        }
    }

    @Test
    public void selectedViewShowsItsRuntimeAndSourceAttributes() throws InterruptedException {
        ViewTreeManager tree = showPage();
        // Before any view is selected, the no-view overlay is shown.
        assertEquals(View.VISIBLE, page.contentOverlayNoViewState.getVisibility());

        page.setSelectedView(node(tree, "emptyHeaderView"));
        // Waits for a row naming the captured layout, which comes from the background look-up.
        await(() -> rows().toString().contains("layout/ assistant_page_element_header_source"));
        assertTrue(page.contentOverlayNoViewState.getVisibility() != View.VISIBLE);
        // Both collapsible sections are expanded so that their nested rows are bound and shown.
        expand(R.id.headerView);
        expand(R.id.resourcesHeaderView);

        View textView = captured.findViewById(R.id.emptyHeaderView);
        // Qualified resource names are expected as the package, a colon and two spaces, then the
        // type and entry, as in "<package>:  id/ emptyHeaderView".
        String pkg = captured.getPackageName() + ":  ";
        List<String> rows = rows();
        // The class row has a zero-width space after "android.", which allows a line break there.
        // Width and height use the captured view's pixel sizes, which equal dp at the default mdpi
        // density.
        for (String row : new String[] {"ID " + pkg + "id/ emptyHeaderView", "Class android.\u200Bwidget TextView",
                "Width " + textView.getWidth() + " dp", "Height " + textView.getHeight() + " dp", "Text No matching layout",
                "Source attributes " + pkg + "layout/ assistant_page_element_header_source",
                "Layout width match_parent", "Layout height wrap_content", "Padding 12 dp",
                "Text " + pkg + "string/ property_header_no_layout No matching layout",
                "Text color " + pkg + "color/ property_secondary_text #FF757575"}) {
            // Each row must match whole, and on failure the message lists every row.
            assertTrue(row + " in " + rows, rows.contains(row));
        }
    }

    @Test
    public void pathStepsToTheParentAndBackToTheChild() {
        ViewTreeManager tree = showPage();
        ViewNodeInfo text = node(tree, "emptyHeaderView");
        page.setSelectedView(text);
        shadowOf(Looper.getMainLooper()).idle();

        // The go-to-parent button moves the selection to the node's parent, and the one-second
        // idle lets the change settle.
        page.elementPathPropertyView.findViewById(R.id.goToParentImageView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The check is by identity: the page's selection must hold the very node object the tree
        // returned.
        assertSame(text.getParent(), page.getViewSelection().getSelectedView());

        // Going back to the child restores the original node, so the path keeps the node it
        // stepped up from.
        page.elementPathPropertyView.findViewById(R.id.goBackToChildImageView).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(text, page.getViewSelection().getSelectedView());
    }
}
