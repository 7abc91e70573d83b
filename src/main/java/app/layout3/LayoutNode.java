/*
 * One element of a parsed layout tree, built by LayoutCache and read through the ViewNode
 * interface. Parent and child links are set by addChild, and the getters expose the resolved class
 * name, text, hint, content description and resource id.
 */
package app.layout3;

import java.util.LinkedList;
import java.util.List;

import view.accessibility.ViewNode;

public class LayoutNode implements ViewNode {
    final Layout2 layout;
    final List children = new LinkedList();
    LayoutNode parent;
    int id;
    int styleAttr;
    String className;
    String accessibilityName;
    int index;
    CharSequence text;
    CharSequence contentDescription;
    CharSequence hint;
    final LayoutNode.NodeType type;
    app.resources2.ResourceId sourceLayout = null;
    /**
     * Position in the parent's children list when added; stays 0 for nodes never added, such as
     * roots.
     */
    private Integer childIndex = Integer.valueOf(0);
    private int cachedHash;
    private boolean hashPending = true;

    LayoutNode(Layout2 layout, LayoutNode.NodeType nodeType) {
        this.layout = layout;
        this.type = nodeType;
    }

    /**
     * Null is ignored, a node already under this parent is not added twice, and a node under a
     * different parent throws IllegalStateException. Example: adding a third child sets its
     * childIndex to 2.
     */
    void addChild(LayoutNode node) {
        if(node != null) {
            LayoutNode existingParent = node.parent;
            if(existingParent != null && existingParent != this) {
                throw new IllegalStateException("A given layout has parent already: " + node);
            }

            if(!this.children.contains(node)) {
                node.parent = this;
                node.childIndex = Integer.valueOf(this.children.size());
                this.children.add(node);
            }
        }

    }

    /**
     * The qualified class name from the XML, whereas getClassName returns the alias-resolved name.
     */
    public String getClassName2() {
        return this.className;
    }

    public app.resources2.ResourceId getSourceLayout() {
        return this.sourceLayout;
    }

    public Layout2 getLayout() {
        return this.layout;
    }

    @Override
    public LayoutNode getParent() {
        return this.parent;
    }

    public int getIndex() {
        return this.index;
    }

    public int getStyle() {
        return this.styleAttr;
    }

    @Override
    public List getChildren() {
        return this.children;
    }

    @Override
    public int getIndexInParent() {
        return ViewNode.computeIndexInParent(this);
    }

    @Override
    public Integer getStartIndex() {
        return this.childIndex;
    }

    @Override
    public int getWindowId() {
        return this.id;
    }

    @Override
    public CharSequence getContentDescription() {
        return this.contentDescription;
    }

    @Override
    public String getClassName() {
        return this.accessibilityName;
    }

    // Computed once and cached.
    @Override
    public int getDepth() {
        // The first call stores the result of ViewNode.computeDepth; later parent changes do not
        // alter the stored value.
        if(this.hashPending) {
            this.cachedHash = ViewNode.computeDepth(this);
            this.hashPending = false;
        }

        return this.cachedHash;
    }

    @Override
    public CharSequence getText() {
        return this.text;
    }

    @Override
    public String toString() {
        return "LayoutNode(layout=" + this.layout + ", accessibilityName=" + this.accessibilityName + ", className=" + this.className + ")";
    }

    @Override
    public CharSequence getHintText() {
        return this.hint;
    }

    public static enum NodeType {
        View,
        Include,
        Merge,
        Fragment,
        Other;
    }
}
