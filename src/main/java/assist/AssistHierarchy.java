/*
 * Turns an AssistStructure into a tree of AssistViewState nodes, one root per window, and records
 * every node in depth-first order. buildViewNode recurses over each window's nodes and keeps a
 * stack of matrices indexed by depth, so each node's transform builds on its parent's matrix with
 * the parent's scroll applied. When all windows are built, a node whose resource id has no package
 * takes the package of its nearest ancestor that has one.
 */
package assist;

import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.resources2.ResourceId;

import com.jw.base.utils.log.Logger;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTransform;
import view.accessibility.WindowSource;

import java.util.ArrayList;
import java.util.List;

public class AssistHierarchy implements WindowSource {

    private static final String TAG = "b";

    /**
     * Stays null when the structure is null.
     */
    private ComponentName activityComponent;
    private final List<ViewNodeInfo> roots = new ArrayList();
    private final List<ViewNodeInfo> allViews = new ArrayList();
    /**
     * Entry d holds the matrix for nodes at depth d; it is reset for each window and reused across
     * siblings.
     */
    private final ArrayList<Matrix> matrixStack = new ArrayList();

    public AssistHierarchy(AssistStructure structure) {
        buildViewTree(structure);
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

    protected void buildViewTree(AssistStructure structure) {
        Logger.d(TAG, "Building views hierarchy started");
        // A null structure leaves roots empty, so isWindowAvailable reports false.
        if (structure == null) {
            Logger.d(TAG, "Building views hierarchy in " + this + ": views structure wasn't available");
            return;
        }
        activityComponent = structure.getActivityComponent();
        int windowCount = structure.getWindowNodeCount();
        for (int i = 0; i < windowCount; ++i) {
            AssistStructure.WindowNode window = structure.getWindowNodeAt(i);
            // Each window starts a fresh stack whose depth-0 entry offsets the whole window by its
            // left and top.
            matrixStack.clear();
            Matrix baseTransform = new Matrix();
            baseTransform.setTranslate(window.getLeft(), window.getTop());
            matrixStack.add(baseTransform);
            AssistViewState viewState = buildViewNode(window.getDisplayId(), window.getRootViewNode(), 0);
            roots.add(viewState);
        }
        // Runs after every window is built, because it follows parent links through the finished
        // trees.
        inheritIdsFromAncestors();
        Logger.d(TAG, "Building views hierarchy in " + this + ": found " + allViews.size() + " views");
    }

    protected AssistViewState buildViewNode(int displayId, AssistStructure.ViewNode node, int level) {
        Matrix transform;
        Matrix currentMatrix = matrixStack.get(level);
        // Bounds are in parent coordinates; e.g. left 10, top 20, width 50, height 30 give 10,20
        // to 60,50.
        RectF bounds = new RectF(node.getLeft(), node.getTop(), node.getLeft() + node.getWidth(), node.getTop() + node.getHeight());
        ViewTransform viewTransform = new ViewTransform(bounds, node.getTransformation(), currentMatrix);
        AssistViewState viewState = new AssistViewState(displayId, node, viewTransform);
        allViews.add(viewState);
        int nextLevel = level + 1;
        // Reuse the matrix slot of the next level when it exists, otherwise grow the stack
        if (nextLevel < matrixStack.size()) {
            transform = matrixStack.get(nextLevel);
            // Each node overwrites this slot before building its own children; this is sound
            // because a subtree is finished before the next sibling starts.
            transform.set(viewState.getBounds().transform);
        } else {
            transform = new Matrix(viewState.getBounds().transform);
            matrixStack.add(transform);
        }
        int childCount = node.getChildCount();
        if (childCount > 0) {
            // Children are shifted by the negative scroll; e.g. scrollY 100 moves them up by 100.
            transform.preTranslate(-node.getScrollX(), -node.getScrollY());
            for (int i = 0; i < childCount; ++i) {
                AssistStructure.ViewNode child = node.getChildAt(i);
                AssistViewState childViewState = buildViewNode(displayId, child, nextLevel);
                // Each child's subtree is complete before it is attached at index i.
                viewState.addChild(i, null, childViewState);
            }
        }
        return viewState;
    }

    /**
     * For each node whose id has no package, walks up to the nearest ancestor with one and keeps
     * the node's own type, entry and numeric id under that package; a node with no such ancestor
     * is left unchanged.
     */
    protected void inheritIdsFromAncestors() {
        for (ViewNodeInfo nodeInfo : allViews) {
            if (!(nodeInfo instanceof AssistViewState) || nodeInfo.getSource().getPackageName() != null) continue;
            AssistViewState state = (AssistViewState) nodeInfo;
            ViewNodeInfo parent = nodeInfo.getParent();
            while (parent != null) {
                if (parent.getSource().getPackageName() != null) {
                    ResourceId viewId = state.getSource();
                    ResourceId parentId = parent.getSource();
                    state.setViewId(new ResourceId(parentId.getPackageName(), viewId.getTypeName(),
                            viewId.getEntryName(), viewId.getId()));
                    break;
                }
                parent = parent.getParent();
            }
        }
    }
}
