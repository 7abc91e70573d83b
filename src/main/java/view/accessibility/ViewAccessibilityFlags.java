/*
 * Copies a node's eight interaction and state flags into an immutable value built with Lombok's
 * builder, so the flags can be held and compared apart from the node.
 */
package view.accessibility;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class ViewAccessibilityFlags {
    boolean checkable;
    boolean checked;
    boolean clickable;
    boolean enabled;
    boolean focusable;
    boolean focused;
    boolean longClickable;
    boolean selected;

    /**
     * Returns null for a null node instead of a value with every flag false.
     */
    public static ViewAccessibilityFlags fromNode(ViewNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return null;
        } else {
            return ViewAccessibilityFlags.builder()
                    .checkable(nodeInfo.isCheckable())
                    .checked(nodeInfo.isChecked())
                    .clickable(nodeInfo.isClickable())
                    .enabled(nodeInfo.isEnabled())
                    .focusable(nodeInfo.isFocusable())
                    .focused(nodeInfo.isFocused())
                    .longClickable(nodeInfo.isLongClickable())
                    .selected(nodeInfo.isSelected())
                    .build();
        }
    }
}
