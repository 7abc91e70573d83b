/*
 * Copies the properties of one AccessibilityNodeInfo into ViewNodeBase fields at construction, so
 * the node can still be read after ViewHierarchy recycles the info.
 */
package app.nodetree;

import android.content.res.Resources;
import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import app.resources2.ResourceId;
import view.accessibility.ViewNodeBase;
import view.accessibility.ViewTransform;

public class ViewNode extends ViewNodeBase {

    ViewNode(int id, AccessibilityNodeInfo nodeInfo, ViewTransform transform, Resources resources) {
        super(transform);
        parent = null;
        indexInParent = 0;
        viewId = id;
        // The resource id is resolved from the id name and package with the given Resources, which
        // is null when the node has no package.
        source = ResourceId.parse(nodeInfo.getViewIdResourceName(), nodeInfo.getPackageName(), resources);
        className = nodeInfo.getClassName() != null ? nodeInfo.getClassName().toString() : null;
        text = nodeInfo.getText();
        contentDescription = nodeInfo.getContentDescription();
        hintText = nodeInfo.getHintText();

        // ExtraRenderingInfo exists only from API 30, so on older devices textSize keeps its
        // default.
        if (Build.VERSION.SDK_INT >= 30) {
            AccessibilityNodeInfo.ExtraRenderingInfo extraRndInfo = nodeInfo.getExtraRenderingInfo();
            textSize = (extraRndInfo != null) ? extraRndInfo.getTextSizeInPx() : null;
        }

        checkable = nodeInfo.isCheckable();
        checked = nodeInfo.isChecked();
        clickable = nodeInfo.isClickable();
        enabled = nodeInfo.isEnabled();
        focusable = nodeInfo.isFocusable();
        focused = nodeInfo.isFocused();
        longClickable = nodeInfo.isLongClickable();
        selected = nodeInfo.isSelected();
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so nodes hidden from the user
        // count as gone, not invisible.
        visibility = (nodeInfo.isVisibleToUser()) ? 0 : 8;
    }

}
