/*
 * Serves a ViewTree over a WindowSource. The package names are gathered once at construction, and
 * two filter chains are fed the same list of all nodes: one for the visible list and isFiltered,
 * the other for the focusable list. A ViewStateController reports rule changes through
 * onStateChanged; updateRules rebuilds only the chains whose rules differ and then tells every
 * listener. Root lookups search the visible window roots for the current component's package and
 * fall back to "android".
 */
package view.accessibility;

import android.content.ComponentName;
import android.content.Context;
import android.view.Display;

import app.viewfilter.ViewStateController;
import display.DisplayHelper;
import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;
import filter.FilterChain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ViewTreeManager implements ViewTree, ViewStateController.Observer {

    private final WindowSource windowSource;
    private final Context appContext;
    private final ViewTreeDispatcher listeners;
    /**
     * Read-only, and taken from the nodes present at construction only.
     */
    private final Set packageNames;
    /**
     * Starts with the VisibleToUser rule until the first updateRules call.
     */
    private final FilterChain visibleRules = new FilterChain(
            ViewStateRules.getRule(ViewStateRules.Name.VisibleToUser));
    /**
     * Starts with the None rule; after updateRules it holds both the visible rule and the second
     * rule.
     */
    private final FilterChain unfilteredRules = new FilterChain(
            ViewStateRules.getRule(ViewStateRules.Name.None));

    private DisplayHelper displayHelper;

    public ViewTreeManager(Context context, WindowSource windowSource) {
        listeners = new ViewTreeDispatcher();
        appContext = context.getApplicationContext();
        this.windowSource = windowSource;
        // windowSource must be set before this call, because createPackageNames reads it.
        packageNames = createPackageNames();

        visibleRules.setSource(windowSource.getAllNodes());
        unfilteredRules.setSource(windowSource.getAllNodes());
    }

    @Override public ComponentName getComponentName() {
        return windowSource.getComponentName();
    }

    @Override public boolean isWindowAvailable() {
        return windowSource.isWindowAvailable();
    }

    @Override public final List getVisibleNodesList() {
        return visibleRules.getFilteredItems();
    }

    @Override public Display getDisplay() {
        ViewNodeInfo nodeInfo = findWindowRoot();
        // The window root's view id is passed on as the display id; the result is null when no
        // root is found or the id is null.
        return nodeInfo != null ? getDisplayById(nodeInfo.getViewId()) : null;
    }

    @Override public boolean isFiltered(ViewNodeInfo node) {
        // True when the node passes the visible chain.
        return visibleRules.contains(node);
    }

    @Override public final Set getPackageNames() {
        return packageNames;
    }

    /**
     * The walk starts at the child's parent and compares by identity, so a node is never its own
     * ancestor, and a null parent or child gives false.
     */
    @Override public boolean isAncestorOf(ViewNodeInfo parent, ViewNodeInfo child) {
        if (parent != null) {
            ViewNodeInfo node = child;
            while (node != null) {
                node = node.getParent();
                if (parent == node) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Objects.equals lets a null packageName match nodes whose package is null; source order is
     * kept.
     */
    @Override public final List findNodesByPackage(String packageName) {
        List nodeInfoList = getAllNodes();
        List filteredList = new ArrayList(nodeInfoList.size());
        for (Iterator iter = nodeInfoList.iterator(); iter.hasNext(); ) {
            ViewNodeInfo nodeInfo = (ViewNodeInfo)iter.next();
            if (Objects.equals(nodeInfo.getPackageName(), packageName)) {
                filteredList.add(nodeInfo);
            }
        }
        return filteredList;
    }

    @Override public void onStateChanged(ViewStateController stateController) {
        updateRules(stateController.getVisibleRule(), stateController.getEnabledRule());
    }

    /**
     * Null when there is no component. Looks for the content view under the component's package
     * first, then under "android".
     */
    @Override public ViewNodeInfo findPackageRoot() {
        ViewNodeInfo packageRoot = null;
        ComponentName component = windowSource.getComponentName();
        if (component != null) {
            packageRoot = findRootByPackage(component.getPackageName());
            if (packageRoot == null) {
                packageRoot = findRootByPackage("android");
            }
        }
        return packageRoot;
    }

    @Override public ViewNodeInfo findWindowRoot() {
        ComponentName component = windowSource.getComponentName();
        if (component != null) {
            ViewNodeInfo root = findWindowByPackage(component.getPackageName());
            return root == null ? findWindowByPackage("android") : root;
        }
        return null;
    }

    @Override public final List getFocusableNodes() {
        return unfilteredRules.getFilteredItems();
    }

    @Override public ViewTreeDispatcher getEventDispatcher() {
        return listeners;
    }

    /** Returns the content view of the first window whose content contains a node of the package. */
    private ViewNodeInfo findRootByPackage(String packageName) {
        for (Iterator iter = windowSource.getVisibleNodes().iterator(); iter.hasNext(); ) {
            ViewNodeInfo nodeInfo = (ViewNodeInfo)iter.next();
            // getWindowId returns the source's id, and it is compared with the platform's content
            // view id.
            ViewNodeInfo contentView = findNodeById(android.R.id.content, nodeInfo);
            if (contentView != null && findNodeByPackage(packageName, contentView) != null) {
                return contentView;
            }
        }
        return null;
    }

    /**
     * The helper is created on first use and kept for later lookups.
     */
    private DisplayHelper getDisplayHelper() {
        if (displayHelper == null) {
            displayHelper = DisplayHelper.create(appContext);
        }
        return displayHelper;
    }

    /** Returns the first window root that contains a node of the package. */
    private ViewNodeInfo findWindowByPackage(String packageName) {
        for (Iterator iter = windowSource.getVisibleNodes().iterator(); iter.hasNext(); ) {
            ViewNodeInfo nodeInfo = (ViewNodeInfo)iter.next();
            if (findNodeByPackage(packageName, nodeInfo) != null) {
                return nodeInfo;
            }
        }
        return null;
    }

    /**
     * Runs from the constructor, so an override executes before a subclass's own fields are set.
     * Nodes whose source has no package are skipped.
     */
    protected Set createPackageNames() {
        Set packages = new HashSet();
        List allNodes = windowSource.getAllNodes();
        for (Iterator iter = allNodes.iterator(); iter.hasNext(); ) {
            String packageName = ((ViewNodeInfo)iter.next()).getSource().getPackageName();
            if (packageName != null) {
                packages.add(packageName);
            }
        }
        return Collections.unmodifiableSet(packages);
    }

    public final List getAllNodes() {
        return windowSource.getAllNodes();
    }

    @Override public final List getViewStates() {
        return getAllNodes();
    }

    public Display getDisplayById(Integer displayId) {
        if (displayId == null) {
            return null;
        }
        return getDisplayHelper().displayOf(displayId);
    }

    /**
     * Depth-first in pre-order, so the first match found is the one nearest the start of the child
     * lists; recursion goes as deep as the tree.
     */
    protected ViewNodeInfo findNodeById(int id, ViewNodeInfo node) {
        if (node.getWindowId() == id) {
            return node;
        } else {
            for (Iterator iter = node.getChildren().iterator(); iter.hasNext(); ) {
                ViewNodeInfo packageRoot = findNodeById(id, (ViewNodeInfo)iter.next());
                if (packageRoot != null) {
                    return packageRoot;
                }
            }
        }
        return null;
    }

    /**
     * Returns the node itself when it matches, otherwise the first match in a pre-order search of
     * its children.
     */
    public ViewNodeInfo findNodeByPackage(String packageName, ViewNodeInfo node) {
        if (Objects.equals(node.getPackageName(), packageName)) {
            return node;
        } else {
            for (Iterator iter = node.getChildren().iterator(); iter.hasNext(); ) {
                ViewNodeInfo packageRoot = findNodeByPackage(packageName, (ViewNodeInfo)iter.next());
                if (packageRoot != null) {
                    return packageRoot;
                }
            }
            return null;
        }
    }

    public void notifyDispatchers() {
        for (Iterator iter = listeners.getListeners().iterator(); iter.hasNext(); ) {
            ((ViewTreeDispatcher.ViewTreeListener)iter.next()).onTreeChanged(this);
        }
    }

    /**
     * The second chain applies both rules, so its list is always a subset of what the visible rule
     * lets through. Example: when only the second rule differs, only that chain is rebuilt, and
     * listeners are still told once.
     */
    public void updateRules(FilterChain.Criterion visibleRule,
                            FilterChain.Criterion unfilteredRule) {
        boolean visibilityChanged = false;
        if (!visibleRules.equalsFilters(Collections.singletonList(visibleRule))) {
            visibilityChanged = true;
            visibleRules.clearFilters();
            visibleRules.addFilters(new FilterChain.Criterion[]{visibleRule});
        }
        if (!unfilteredRules.equalsFilters(Arrays.asList(visibleRule, unfilteredRule))) {
            visibilityChanged = true;
            unfilteredRules.clearFilters();
            unfilteredRules.addFilters(new FilterChain.Criterion[]{visibleRule, unfilteredRule});
        }
        if (visibilityChanged) {
            notifyDispatchers();
        }
    }
}
