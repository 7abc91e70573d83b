package app.text;

import view.accessibility.ViewNodeInfo;

/**
 * Which text of a view is looked at: its text, its hint or its content description.
 */
public enum TextPropertyType {
    Text,
    Hint,
    ContentDescription;

    public CharSequence getText(ViewNodeInfo node) {
        switch (this) {
            case Hint:
                return node.getHintText();
            case ContentDescription:
                return node.getContentDescription();
            default:
                return node.getText();
        }
    }
}
