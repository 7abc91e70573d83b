/*
 * Captures an activity with a text view and a web view into an AssistStructure. It builds a
 * matching accessibility tree by hand, where the web view holds one extra text node. It checks
 * that MergedHierarchy adds just that node to the assist tree, visible and under the right
 * ancestor, through ViewTreeManager.
 */
package assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.nodetree.ViewHierarchy;
import app.nodetree.ViewNode;
import nodes.NodeInfoConverter;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTreeManager;

@RunWith(RobolectricTestRunner.class)
public class MergedHierarchyTest {

    @Test
    public void webContentOnlyTheAccessibilityDataHasJoinsTheTree() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        TextView label = new TextView(activity);
        label.setText("hello");
        root.addView(label);
        FrameLayout box = new FrameLayout(activity);
        box.addView(new WebView(activity));
        root.addView(box);
        activity.setContentView(root);
        ShadowLooper.idleMainLooper();
        AssistHierarchy assist = new AssistHierarchy(new AssistStructure(activity, false, 0));

        AccessibilityNodeInfo page = node(activity, "android.widget.TextView", "Inside the page");
        AccessibilityNodeInfo web = node(activity, "android.webkit.WebView", null, page);
        // The hand-built tree mirrors the layout: a LinearLayout holding the "hello" TextView and
        // a FrameLayout with the WebView. The page text under the WebView exists only on the
        // accessibility side.
        AccessibilityNodeInfo rootInfo = node(activity, "android.widget.LinearLayout", null,
                node(activity, "android.widget.TextView", "hello"), node(activity, "android.widget.FrameLayout", null, web));
        ViewHierarchy accessibility = new ViewHierarchy(activity, NodeInfoConverter.convert(rootInfo));
        ViewTreeManager tree = new ViewTreeManager(activity, new MergedHierarchy(assist, accessibility));

        ViewNodeInfo pageNode = null;
        // String.valueOf turns a missing text into "null", so nodes without text are compared
        // without throwing.
        for (Object node : tree.getAllNodes()) {
            if ("Inside the page".contentEquals(String.valueOf(((ViewNodeInfo) node).getText()))) {
                pageNode = (ViewNodeInfo) node;
            }
        }
        // The page node is a ViewNode, the node type that comes from the accessibility side.
        assertTrue(pageNode instanceof ViewNode);
        assertTrue(tree.getVisibleNodesList().contains(pageNode));
        // The first visible assist node is an ancestor of the page node, so it was joined into the
        // captured tree rather than set beside it.
        assertTrue(tree.isAncestorOf(assist.getVisibleNodes().get(0), pageNode));
        // The merged tree has exactly one node more than the assist tree, so views both sources
        // know are not duplicated.
        assertEquals(assist.getAllNodes().size() + 1, tree.getAllNodes().size());
    }

    /**
     * Every node is visible, in this app's package and bounded 0,0,100,100. Children are attached
     * through the Robolectric shadow, since the framework's addChild takes a View.
     */
    private static AccessibilityNodeInfo node(Activity activity, String className, String text, AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain();
        info.setClassName(className);
        info.setText(text);
        info.setPackageName(activity.getPackageName());
        info.setVisibleToUser(true);
        info.setBoundsInScreen(new Rect(0, 0, 100, 100));
        for (AccessibilityNodeInfo child : children) {
            shadowOf(info).addChild(child);
        }
        return info;
    }
}
