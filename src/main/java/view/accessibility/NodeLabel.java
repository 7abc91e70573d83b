/*
 * Builds a display label for a view node from the first non-empty of its resource entry name,
 * content description and plain text, with a formatted class name as the fallback. When onlyLocal
 * is set and a name was found, the formatted class name is kept apart in a decorated form instead.
 * Instances are immutable and compare equal when all three fields match.
 */
package view.accessibility;

import lombok.EqualsAndHashCode;
import app.resources2.ResourceId;
import app.util2.StringUtils;
import text.SpannableHelper;

@EqualsAndHashCode
public class NodeLabel {
    /**
     * A label whose name is empty and whose other two fields are null.
     */
    public static final NodeLabel EMPTY = NodeLabel.of("");

    /**
     * Receives the decorated class name from fromNode, not a resource name; it is null when the
     * class name was not used as decoration.
     */
    public final String resourceName;
    /**
     * Set only when the node's source has both an entry name and a type name.
     */
    public final String secondaryName;
    public final String name;

    private NodeLabel(String resourceName1, String secondaryName1, String name1) {
        resourceName = resourceName1;
        secondaryName = secondaryName1;
        name = name1;
    }

    public static NodeLabel fromNode(ViewNodeInfo node, boolean onlyLocal, boolean withIndex) {
        ResourceId source = node.getSource();
        CharSequence contentDescription = node.getContentDescription();
        CharSequence text = node.getText();
        String className = node.getClassName();
        String primaryName = null;
        String secondaryName = null;
        String decoratedName = null;
        if (StringUtils.isNotEmpty(source.getEntryName())) {
            primaryName = source.getEntryName();
            if (StringUtils.isNotEmpty(source.getTypeName())) {
                secondaryName = SpannableHelper.resourceEntryName(node);
            }
        } else if (StringUtils.isNotEmpty(contentDescription)) {
            primaryName = contentDescription.toString();
        } else if (StringUtils.isNotEmpty(text)) {
            primaryName = SpannableHelper.toPlainText(text);
        }
        // Example: with onlyLocal false, a node with only a class name gets the formatted class
        // name as its name; with onlyLocal true and an entry name, the class name goes into the
        // decoration.
        if (StringUtils.isNotEmpty(className) && (StringUtils.isEmpty(primaryName) || onlyLocal)) {
            String formattedName = withIndex
                    ? SpannableHelper.formatWithIndex(className, node.getIndexInParent())
                    : SpannableHelper.formatName(className);
            if (StringUtils.isNotEmpty(primaryName)) {
                decoratedName = SpannableHelper.decorate(formattedName);
            } else {
                primaryName = formattedName;
            }
        }
        // A decorated name exists only alongside a primary name, so this falls back to "View"
        // exactly when no primary name was found.
        String name = StringUtils.isEmpty(decoratedName) && StringUtils.isEmpty(primaryName) ? "View" : primaryName;
        return new NodeLabel(decoratedName, secondaryName, name);
    }

    public static NodeLabel of(String name) {
        return new NodeLabel(null, null, name);
    }
}
