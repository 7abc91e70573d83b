/*
 * Builds the layout page inside a Robolectric activity, feeds it a captured view hierarchy and
 * works it through taps on its overlay and spinner choices in its toolbox. One test taps a
 * reference view, promotes it to the relative reference and taps a second view. It then reads the
 * distances shown, first in dp and then in px. The other test checks that picking a grid in the
 * toolbox changes what the overlay draws. Each step ends by idling the main looper so posted
 * updates land before the assertions.
 */
package app.layout;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.viewfilter.PreferencesViewStateSource;
import app.viewfilter.ViewStateController;
import assist.AssistHierarchy;
import ui.overlay.OverlayView;
import view.accessibility.ViewTreeManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class LayoutPagePresenterTest {

    /** The page as the assistant shows it: overlay over the screen, toolbox below it. */
    private static LayoutPagePresenter showPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutPagePresenter page = new LayoutPagePresenter(host);
        LinearLayout root = new LinearLayout(host);
        root.setOrientation(LinearLayout.VERTICAL);
        // The overlay gets zero height with weight 1, so it fills what the wrap-content toolbox
        // below leaves over.
        root.addView(page.getOverlay(), new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(page.getView(), new LinearLayout.LayoutParams(-1, -2));
        host.setContentView(root);
        // show runs only after both views are attached; idling the looper lets any work it posted
        // finish before the page is returned.
        page.show();
        ShadowLooper.idleMainLooper();
        return page;
    }

    private static View placed(Activity activity, FrameLayout parent, int left, int top, int width, int height) {
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        parent.addView(view, params);
        return view;
    }

    /**
     * Converts the target's screen position to overlay-local coordinates and taps 4 px inside its
     * top-left corner, so the touch falls inside the target rather than on its edge.
     */
    private static void tap(OverlayView overlay, View target) {
        int[] at = new int[2], origin = new int[2];
        target.getLocationOnScreen(at);
        overlay.getLocationOnScreen(origin);
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] - origin[0] + 4, at[1] - origin[1] + 4, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, at[0] - origin[0] + 4, at[1] - origin[1] + 4, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Finds the spinner inside the property row named by propertyId and selects a position; idling
     * the looper lets the selection reach its listener.
     */
    private static void choose(View toolbox, int propertyId, int position) {
        ((Spinner) toolbox.findViewById(propertyId).findViewById(R.id.valueSpinner)).setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /** Left, top, right and bottom distance and the size, as the relation rows show them. */
    private static String relation(View toolbox) {
        // Joins the five value texts with single spaces, in the order left, top, right, bottom,
        // size.
        StringBuilder text = new StringBuilder();
        for (int id : new int[]{R.id.relationLeftDistanceView, R.id.relationTopDistanceView, R.id.relationRightDistanceView,
                R.id.relationBottomDistanceView, R.id.relationSizeView}) {
            text.append(((TextView) toolbox.findViewById(id).findViewById(R.id.valueTextView)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void selectionRelativeToPromotedReferenceInDpAndPx() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(app);
        // Reference spans 20..420 x 40..340 px and selected spans 60..160 x 100..180, so the
        // selected view lies inside it. The gaps are left 40, top 60, right 420 − 160 = 260 and
        // bottom 340 − 180 = 160 px.
        View reference = placed(app, content, 20, 40, 400, 300);
        View selected = placed(app, content, 60, 100, 100, 80);
        app.setContentView(content);
        ShadowLooper.idleMainLooper();
        AssistStructure structure = new AssistStructure(app, false, 0);
        // The activity component is set on the captured structure before the hierarchy is built
        // from it.
        structure.setActivityComponent(app.getComponentName());
        ViewTreeManager tree = new ViewTreeManager(app, new AssistHierarchy(structure));
        ViewStateController settings = new ViewStateController(new PreferencesViewStateSource(app));
        // Registers the tree with the stored view-state settings and pushes the current state to
        // it once, so its filters are in place before the page reads it.
        settings.addObserver(tree);
        settings.notifyObserver(tree);

        LayoutPagePresenter page = showPage();
        page.setViewHierarchy(tree);
        tap(page.getOverlay(), reference);
        // Promoting right after the first tap makes the reference view the base that the next
        // selection is measured from.
        page.getView().findViewById(R.id.promoteSelectedToRelativeButton).performClick();
        ShadowLooper.idleMainLooper();
        tap(page.getOverlay(), selected);

        // at xhdpi one dp is two px
        assertEquals("20dp 30dp 130dp 80dp 50×40dp", relation(page.getView()));
        // Position 2 of the units spinner switches the rows to px, where the same gaps read twice
        // as large.
        choose(page.getView(), R.id.unitsPropertyView, 2);
        assertEquals("40px 60px 260px 160px 100×80px", relation(page.getView()));
    }

    @Test
    public void gridChoiceReachesTheOverlay() {
        LayoutPagePresenter page = showPage();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        page.getOverlay().draw(new Canvas(bitmap));
        // Before any grid is chosen the probed pixel stays fully transparent.
        assertEquals(0, bitmap.getPixel(16, 5));

        // 8dp: a line every 16px
        choose(page.getView(), R.id.gridsPropertyView, 1);
        // The same bitmap is reused without clearing; the first draw left this pixel at 0, so a
        // non-zero value now can only come from the grid.
        page.getOverlay().draw(new Canvas(bitmap));
        assertNotEquals(0, bitmap.getPixel(16, 5));
    }
}
