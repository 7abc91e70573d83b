package app.operations;

import app.core.MergeTree;
import app.core.Path;
import app.snapshot.ChildKey;

public class MergeOperation extends Operation {

    private final MergeTree mergeTree;

    public MergeOperation(OperationSource source, Path path, MergeTree mergeTree) {
        super(OperationType.Merge, source, path);
        this.mergeTree = mergeTree;
    }

    public MergeTree getMergeTree() {
        return mergeTree;
    }

    /**
     * This returns null when the merge does not touch childKey, so callers must check for null. At
     * the root, a child with a whole snapshot becomes an overwrite.
     */
    @Override
    public Operation operationForChild(ChildKey childKey) {
        if (path.isEmpty()) {
            MergeTree childTree = mergeTree.childTree(new Path(childKey));
            if (childTree.isEmpty()) {
                // This child is unaffected
                return null;
            } else if (childTree.getRootNode() != null) {
                // We have a snapshot for the child in question.  This becomes an overwrite of the child.
                return new OverwriteOperation(source, Path.getEmptyPath(), childTree.getRootNode());
            } else {
                // This is a merge at a deeper level
                return new MergeOperation(source, Path.getEmptyPath(), childTree);
            }
        } else {
            if (path.getFront().equals(childKey)) {
                // The whole merge tree travels down unchanged; only the path shrinks until it
                // reaches the root.
                return new MergeOperation(source, path.popFront(), mergeTree);
            } else {
                // The merge is at a path that doesn't include this child.
                return null;
            }
        }
    }

    @Override
    public String toString() {
        return String.format("Merge { path=%s, source=%s, children=%s }", getPath(), getSource(), mergeTree);
    }
}
