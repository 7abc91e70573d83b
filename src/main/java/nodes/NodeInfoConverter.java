package nodes;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.Collections;
import java.util.List;

/**
 * Turns the active window's root node into the list of window roots that ViewHierarchy builds its
 * nodes from.
 */
public final class NodeInfoConverter {

    private NodeInfoConverter() {
    }

    public static List<AccessibilityNodeInfo> convert(AccessibilityNodeInfo root) {
        return Collections.singletonList(root);
    }
}
