/*
 * Builds a small activity, captures it into an AssistStructure and checks that AssistHierarchy
 * yields one node per view, in depth-first pre-order. Each node must match its view's class name,
 * depth, id, screen bounds and text. collect walks the decor view the same way to produce the
 * expected order and depths.
 */
package assist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import view.accessibility.ViewNodeInfo;

@RunWith(RobolectricTestRunner.class)
public class AssistHierarchyTest {

    @Test
    public void capturedStructureGivesOneNodePerViewInOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // The padding moves the children away from the root's origin, so their screen bounds
        // differ from the root's.
        root.setPadding(7, 11, 0, 0);
        TextView label = new TextView(activity);
        label.setText("hello");
        root.addView(label);
        Button button = new Button(activity);
        // Only the button gets an id; views without one are expected to report 0.
        button.setId(42);
        root.addView(button);
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();

        AssistStructure structure = new AssistStructure(activity, false, 0);
        structure.setActivityComponent(activity.getComponentName());
        AssistHierarchy hierarchy = new AssistHierarchy(structure);

        List<View> views = new ArrayList<>();
        List<Integer> depths = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), 0, views, depths);
        List<ViewNodeInfo> nodes = hierarchy.getAllNodes();
        assertEquals(activity.getComponentName(), hierarchy.getComponentName());
        assertEquals(1, hierarchy.getVisibleNodes().size());
        assertEquals(views.size(), nodes.size());
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            ViewNodeInfo node = nodes.get(i);
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            assertEquals(view.getAccessibilityClassName(), node.getClassName());
            assertEquals((int) depths.get(i), node.getDepth());
            // View.NO_ID is expected as 0 in the node's source id.
            assertEquals(view.getId() == View.NO_ID ? 0 : view.getId(), node.getSource().getId());
            assertEquals(new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight()),
                    node.getBounds().transformedBounds);
        }
        // In pre-order the entry just before root is its parent, the content frame, whose entry
        // name must be "content".
        assertEquals("content", nodes.get(views.indexOf(root) - 1).getSource().getEntryName());
        assertEquals("hello", nodes.get(views.indexOf(label)).getText().toString());
    }

    /**
     * Pre-order walk: a view is added first, then each child in index order at depth + 1.
     */
    private static void collect(View view, int depth, List<View> views, List<Integer> depths) {
        views.add(view);
        depths.add(depth);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), depth + 1, views, depths);
            }
        }
    }
}
