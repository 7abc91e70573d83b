/*
 * A Robolectric test builds a small view tree: button 1 visible, frame 2 invisible holding text 3,
 * and text 4 gone. It wraps the tree in ViewTreeManager and connects it to a ViewStateController
 * backed by preferences. The test checks which of these ids the visible and focusable lists hold
 * under the default rules, after setVisibleNodes(Clickable) and after
 * setActiveNodes(InvisibleToUser). It also checks that each change is dispatched once, and that a
 * second controller reads both chosen rules back from the preferences.
 */
package view.accessibility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.viewfilter.PreferencesViewStateSource;
import app.viewfilter.ViewStateController;
import assist.AssistHierarchy;

@RunWith(RobolectricTestRunner.class)
public class ViewTreeManagerTest {

    @Test
    public void stateRulesFilterAndMarkTheTree() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        root.addView(view(new Button(activity), 1, View.VISIBLE));
        FrameLayout invisible = view(new FrameLayout(activity), 2, View.INVISIBLE);
        invisible.addView(view(new TextView(activity), 3, View.VISIBLE));
        root.addView(invisible);
        root.addView(view(new TextView(activity), 4, View.GONE));
        activity.setContentView(root);
        // Idling lets the content view attach and lay out before the tree manager reads it.
        ShadowLooper.idleMainLooper();
        ViewTreeManager tree = new ViewTreeManager(activity, new AssistHierarchy(new AssistStructure(activity, false, 0)));
        ViewStateController settings = new ViewStateController(new PreferencesViewStateSource(activity));
        // addObserver registers the tree for later changes, while notifyObserver pushes the
        // current rules into it once now, so the first checks see the defaults.
        settings.addObserver(tree);
        settings.notifyObserver(tree);
        List<ViewTree> changes = new ArrayList<>();
        // The listener is added after the initial push, so only the two setter calls below are
        // counted.
        ViewTreeDispatcher.addListener(tree, changes::add);

        // By default only button 1 is listed; text 3 is VISIBLE itself but is left out under its
        // invisible parent, and gone text 4 is left out too.
        assertEquals(Collections.singletonList(1), ids(tree.getVisibleNodesList()));
        assertEquals(Collections.emptyList(), ids(tree.getFocusableNodes()));

        settings.setVisibleNodes(Collections.singleton(ViewStateRules.getRule(ViewStateRules.Name.Clickable)));
        // Under Clickable, the focusable list gains button 1, the only clickable view built here.
        assertEquals(Collections.singletonList(1), ids(tree.getFocusableNodes()));

        settings.setActiveNodes(Collections.singleton(ViewStateRules.getRule(ViewStateRules.Name.InvisibleToUser)));
        // Under InvisibleToUser, the visible list becomes the invisible frame, the text inside it
        // and the gone text, and button 1 drops out of it and out of the focusable list.
        assertEquals(Arrays.asList(2, 3, 4), ids(tree.getVisibleNodesList()));
        assertEquals(Collections.emptyList(), ids(tree.getFocusableNodes()));
        assertEquals(2, changes.size());

        // The new controller shares only the preferences with the first, so both rules must have
        // been saved by the setters: Clickable as the enabled rule and InvisibleToUser as the
        // visible rule.
        ViewStateController restored = new ViewStateController(new PreferencesViewStateSource(activity));
        assertEquals(ViewStateRules.Name.InvisibleToUser, ViewStateRules.nameOfRule(restored.getVisibleRule()));
        assertEquals(ViewStateRules.Name.Clickable, ViewStateRules.nameOfRule(restored.getEnabledRule()));
    }

    private static <T extends View> T view(T view, int id, int visibility) {
        view.setId(id);
        view.setVisibility(visibility);
        return view;
    }

    /** The ids this test gave, in list order. */
    private static List<Integer> ids(List nodes) {
        List<Integer> ids = new ArrayList<>();
        for (Object node : nodes) {
            int id = ((ViewNodeInfo) node).getSource().getId();
            // The root has no id (View.NO_ID, which is -1), so this range keeps just the four
            // views the test numbered and drops the root and any other nodes in the tree.
            if (id >= 1 && id <= 4) {
                ids.add(id);
            }
        }
        return ids;
    }
}
