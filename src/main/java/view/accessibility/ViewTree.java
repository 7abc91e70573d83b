/*
 * Read access to the node tree of the current window: visible and focusable node lists, package
 * and root lookups, its display, and a dispatcher that reports changes.
 */
package view.accessibility;

import android.content.ComponentName;
import android.view.Display;

import java.util.List;
import java.util.Set;

public interface ViewTree {
    ComponentName getComponentName();
    boolean isWindowAvailable();

    List getVisibleNodesList();

    Display getDisplay();

    boolean isFiltered(ViewNodeInfo node);

    Set getPackageNames();

    boolean isAncestorOf(ViewNodeInfo parent, ViewNodeInfo child);

    List findNodesByPackage(String pkg);

    ViewNodeInfo findPackageRoot();

    ViewNodeInfo findWindowRoot();

    List getFocusableNodes();

    List getViewStates();

    ViewTreeDispatcher getEventDispatcher();
}
