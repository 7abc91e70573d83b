/*
 * Builds a tree of ViewNode objects from a list of accessibility nodes and exposes it through
 * WindowSource. The constructor walks each entry depth-first with buildNode, which adds every
 * created node to a flat list, while only the top-level results go into the root list. Resources
 * are looked up once per package and cached during a build, and the cache is emptied when the
 * build ends. getVisibleNodes returns the roots, getAllNodes the flat list, and isWindowAvailable
 * is true once at least one root exists.
 */
package app.nodetree;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.accessibility.AccessibilityNodeInfo;

import app.resources2.ResourceLoader;
import com.jw.base.utils.log.Logger;
import view.accessibility.ViewTransform;
import view.accessibility.WindowSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewHierarchy implements WindowSource {
    private static final String TAG = "b";
    private final List<ViewNode> rootNodes = new ArrayList<>();
    private final List<ViewNode> allNodes = new ArrayList<>();
    private final Map<String, Resources> resourcesByPackage = new HashMap<>();

    public ViewHierarchy(Context context, List<AccessibilityNodeInfo> rootNode) {
        buildHierarchy(context, rootNode);
    }

    @Override
    public ComponentName getComponentName() {
        return null;
    }

    @Override
    public boolean isWindowAvailable() {
        return !rootNodes.isEmpty();
    }

    @Override
    public List getVisibleNodes() {
        // Returns the internal root list itself, so callers see the same list the build filled.
        return rootNodes;
    }

    @Override
    public List getAllNodes() {
        return allNodes;
    }

    protected void buildHierarchy(final Context context, final List<AccessibilityNodeInfo> rootNode) {
        Logger.d(TAG, "Building views hierarchy started");

        // A null list leaves both lists empty, so isWindowAvailable reports false.
        if (rootNode == null) {
            Logger.d(TAG, "Building views hierarchy in " + this + ": rootNode was null");
            return;
        }

        for (var child: rootNode) {
            ViewNode root = buildNode(context, child);
            if (root != null) {
                rootNodes.add(root);
            }
            // allNodes is never reset between roots, so the logged count is cumulative, e.g. roots
            // of 3 and 5 nodes log 3 and then 8.
            Logger.d(TAG, "Building views hierarchy in " + this + ": found " + allNodes.size() + " views");
        }

        // Only the build needs the cache, so after the walk a later buildNode call loads resources
        // again rather than reusing these.
        resourcesByPackage.clear();
    }

    protected ViewNode buildNode(Context context, AccessibilityNodeInfo nodeInfo) {
        Rect bounds = new Rect();
        nodeInfo.getBoundsInScreen(bounds);
        RectF boundsF = new RectF(bounds);

        ViewTransform viewTransform = new ViewTransform(boundsF, null, null);

        String nodePackage = (nodeInfo.getPackageName() != null) ? nodeInfo.getPackageName().toString() : null;
        Resources resources = null;
        if (nodePackage != null) {
            // Nodes of the same package share one Resources lookup, e.g. forty nodes from one app
            // load resources once.
            resources = resourcesByPackage.get(nodePackage);
            if (resources == null) {
                resources = ResourceLoader.getResourcesForApplication2(context, nodePackage);
                resourcesByPackage.put(nodePackage, resources);
            }
        }

        ViewNode viewNode = new ViewNode(nodeInfo.getWindowId(), nodeInfo, viewTransform, resources);
        // The node is added before its children, so allNodes ends up in pre-order with each parent
        // ahead of its subtree.
        allNodes.add(viewNode);
        int childCount = nodeInfo.getChildCount();
        for (int i = 0; i < childCount; i++) {
            var childNode = nodeInfo.getChild(i);
            // A missing child may come from stale node info: refresh once and retry.
            if (childNode == null) {
                nodeInfo.refresh();
                childNode = nodeInfo.getChild(i);
            }
            if (childNode != null) {
                ViewNode rawChildNode = buildNode(context, childNode);
                if (rawChildNode != null) {
                    // The child keeps its original index i even when earlier children were skipped
                    // as null.
                    viewNode.addChild(null, i, rawChildNode);
                }
            }
        }

        // The node info is recycled only after ViewNode has copied its fields and every child was
        // built; each child is recycled by its own recursive call.
        nodeInfo.recycle();

        return viewNode;
    }
}
