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

    public static ViewAccessibilityFlags fromNode(ViewNodeInfo nodeInfo) {
        if (nodeInfo == null) {
            return null;
        } else {
            return ViewAccessibilityFlags.builder()
                    .checkable(nodeInfo.isCheckable())
                    .checked(nodeInfo.isChecked())
                    .clickable(nodeInfo.isVisibleToUser())
                    .enabled(nodeInfo.isEnabled())
                    .focusable(nodeInfo.isCollapsible())
                    .focused(nodeInfo.isFocusable())
                    .longClickable(nodeInfo.isScrollable())
                    .selected(nodeInfo.isAccessibilityFocused())
                    .build();
        }
    }
}
