/*
 * Builds one WindowSource from an assist hierarchy and an accessibility hierarchy, all in the
 * constructor. If one side has no visible nodes, the other side is copied unchanged. Otherwise
 * AccessibilityMerger rewrites the assist roots, and the full node list is rebuilt by walking the
 * merged trees. The component name always comes from the assist side.
 */
package assist;

import android.content.ComponentName;

import app.nodetree.ViewHierarchy;

import com.jw.base.utils.log.Logger;

import view.accessibility.ViewNodeInfo;
import view.accessibility.WindowSource;

import java.util.ArrayList;
import java.util.List;

public class MergedHierarchy implements WindowSource {

    private static final String TAG = "c";

    private ComponentName activityComponent;
    private final List<ViewNodeInfo> roots = new ArrayList();
    private final List<ViewNodeInfo> allViews = new ArrayList();

    public MergedHierarchy(AssistHierarchy assistHierarchy, ViewHierarchy accessibilityHierarchy) {
        mergeHierarchies(assistHierarchy, accessibilityHierarchy);
    }

    /**
     * Appends both lists from one source; each caller uses it while roots and allViews are still
     * empty.
     */
    private void addAllFrom(WindowSource source) {
        roots.addAll(source.getVisibleNodes());
        allViews.addAll(source.getAllNodes());
    }

    @Override
    public ComponentName getComponentName() {
        return activityComponent;
    }

    @Override
    public boolean isWindowAvailable() {
        return !roots.isEmpty();
    }

    @Override
    public List<ViewNodeInfo> getVisibleNodes() {
        return roots;
    }

    @Override
    public List<ViewNodeInfo> getAllNodes() {
        return allViews;
    }

    protected void mergeHierarchies(WindowSource assistHierarchy, WindowSource accessibilityHierarchy) {
        Logger.d(TAG, "Building views hierarchy started");
        activityComponent = assistHierarchy.getComponentName();
        // The accessibility side is checked first, so when both sides are empty the assist source
        // is copied.
        if (accessibilityHierarchy.getVisibleNodes().isEmpty()) {
            Logger.d(TAG, "Using assist views");
            addAllFrom(assistHierarchy);
            return;
        }
        List<ViewNodeInfo> assistRoots = assistHierarchy.getVisibleNodes();
        if (assistRoots.isEmpty()) {
            Logger.d(TAG, "Using accessibility views");
            addAllFrom(accessibilityHierarchy);
            return;
        }
        Logger.d(TAG, "Merging assist and accessibility views");
        roots.addAll(AccessibilityMerger.mergeViews(assistHierarchy, accessibilityHierarchy));
        // The assist node list is not reused, because merged subtrees now hold accessibility nodes
        // in place of assist ones; the walk gathers exactly what is reachable.
        for (ViewNodeInfo root : roots) {
            MergedHierarchy.collectDescendants(root, allViews);
        }
        // With no roots the loop added nothing, so the fallback copy starts from empty lists.
        if (roots.isEmpty()) {
            Logger.e(TAG, "Merging view hierarchies failed, no roots after merging, using assist as-is");
            addAllFrom(assistHierarchy);
            return;
        }
        Logger.d(TAG, "Building views hierarchy finished with " + allViews.size() + " views");
    }

    /**
     * Pre-order: each node is added before its children.
     */
    private static void collectDescendants(ViewNodeInfo view, List<ViewNodeInfo> result) {
        result.add(view);
        for (ViewNodeInfo child : view.getChildren()) {
            MergedHierarchy.collectDescendants(child, result);
        }
    }
}
