/*
 * Snapshot of one AssistStructure.ViewNode as a ViewNodeBase, copying its id, class, text, text
 * styling, state flags, scroll, alpha and visibility at construction. The static helpers map
 * specific raw values to null, and a null text size also nulls the text style.
 */
package assist;

import android.app.assist.AssistStructure;

import app.resources2.ResourceId;

import view.accessibility.ViewNodeBase;
import view.accessibility.ViewTransform;

public class AssistViewState extends ViewNodeBase {

    AssistViewState(int displayId, AssistStructure.ViewNode node, ViewTransform transform) {
        super(transform);
        this.parent = null;
        // This field receives the display id passed in; the node's own id goes into source.
        this.viewId = displayId;
        this.elevation = node.getElevation();
        int sourceId = node.getId();
        // An id of -1 is stored as null; any other id is boxed as it is.
        this.source = new ResourceId(node.getIdPackage(), node.getIdType(), node.getIdEntry(), sourceId != -1 ? sourceId : null);
        this.className = node.getClassName();
        this.text = node.getText();
        this.contentDescription = node.getContentDescription();
        this.hintText = node.getHint();
        this.scrollX = node.getScrollX();
        this.scrollY = node.getScrollY();
        this.textLineCharOffsets = node.getTextLineCharOffsets();
        this.textLineBaselines = node.getTextLineBaselines();
        // Through intOrNull, a color of exactly 1 becomes null; any other value, 0 included, is
        // kept.
        this.textColor = AssistViewState.intOrNull(node.getTextColor());
        this.textBackgroundColor = AssistViewState.intOrNull(node.getTextBackgroundColor());
        this.textSize = AssistViewState.floatOrNull(node.getTextSize());
        // The style is kept only when the raw text size is above 0; e.g. a size of 0 gives a null
        // style whatever the raw style is.
        this.textStyle = AssistViewState.intIfSized(node.getTextStyle(), this.textSize);
        this.checkable = node.isCheckable();
        this.checked = node.isChecked();
        this.clickable = node.isClickable();
        this.enabled = node.isEnabled();
        this.focusable = node.isFocusable();
        this.focused = node.isFocused();
        this.longClickable = node.isLongClickable();
        this.selected = node.isSelected();
        this.alpha = node.getAlpha();
        this.visibility = node.getVisibility();
    }

    public static Integer intOrNull(int value) {
        if (value != 1) {
            return value;
        }
        return null;
    }

    public static Float floatOrNull(float value) {
        if (value > 0.0f) {
            return value;
        }
        return null;
    }

    public static Integer intIfSized(int value, Float size) {
        if (size != null) {
            return value;
        }
        return null;
    }

    /**
     * Called by AssistHierarchy.inheritIdsFromAncestors to replace the resource id after
     * construction.
     */
    void setViewId(ResourceId viewId) {
        this.source = viewId;
    }

}
