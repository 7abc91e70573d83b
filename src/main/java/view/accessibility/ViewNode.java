/*
 * Declares the tree shape and text properties shared by view nodes, plus comparators and static
 * helpers that derive a node's depth and index from its parent links.
 */
package view.accessibility;

import java.util.Comparator;
import java.util.List;

public interface ViewNode {
    /**
     * Sorts shallower nodes first, using each node's getDepth.
     */
    static Comparator DEPTH_ORDER = Comparator.comparingInt(ViewNode::getDepth);
    /**
     * Nodes with a null start index sort after every node that has one, because they are given
     * Integer.MAX_VALUE.
     */
    static Comparator START_INDEX_ORDER = Comparator.comparingInt(node -> {
        ViewNode nodeInfo = (ViewNode)node;
        return nodeInfo.getStartIndex() != null ? nodeInfo.getStartIndex() : Integer.MAX_VALUE;
    });

    static int computeIndexInParent(ViewNode node) {
        ViewNode parent = node.getParent();
        // The root gets 0; a node missing from its parent's list gets -1 from List.indexOf.
        return parent == null ? 0 : parent.getChildren().indexOf(node);
    }

    /**
     * Counts the ancestors by following parent links, so a root is 0 and a node under a parent and
     * a grandparent is 2.
     */
    static int computeDepth(ViewNode node) {
        int level = 0;
        ViewNode parent = node;
        while ((parent = parent.getParent()) != null) {
            level += 1;
        }
        return level;
    }

    ViewNode getParent();

    List getChildren();

    int getIndexInParent();

    Integer getStartIndex();

    int getWindowId();

    CharSequence getContentDescription();

    String getClassName();

    int getDepth();

    CharSequence getText();

    CharSequence getHintText();
}
