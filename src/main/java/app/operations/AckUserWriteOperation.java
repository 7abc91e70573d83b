/*
 * Describes a user-sourced acknowledgement or revert of writes at a path. It carries a tree that
 * marks which locations are affected. operationForChild narrows it to one child, first by
 * consuming the path and then by descending into the affected tree.
 */
package app.operations;

import app.core.Path;
import app.snapshot.ChildKey;
import app.utilities.Assertions;
import app.utilities.ValueTree;

/**
 * Indicates the given subtree should be acknowledged for the given user writes.
 */

public class AckUserWriteOperation extends Operation {

    private final ValueTree affectedTree;
    private final boolean revert;

    public AckUserWriteOperation(Path path, ValueTree affectedTree, boolean revert) {
        super(OperationType.AckUserWrite, OperationSource.USER, path);
        this.affectedTree = affectedTree;
        this.revert = revert;
    }

    public boolean isRevert() {
        return revert;
    }

    public ValueTree getAffectedTree() {
        return affectedTree;
    }


    @Override
    public Operation operationForChild(ChildKey childKey) {
        // With a non-empty path, the child must be the path's first key, which an assertion
        // checks, and the path then loses that key.
        if (!path.isEmpty()) {
            Assertions.check(path.getFront().equals(childKey), "operationForChild called for unrelated child.");
            return new AckUserWriteOperation(path.popFront(), affectedTree, revert);
        } else if (affectedTree.getValue() != null) {
            Assertions.check(affectedTree.getChildren().isEmpty(), "affectedTree should not have overlapping affected paths.");
            // All child locations are affected as well; just return same operation.
            return this;
        } else {
            // Otherwise the operation takes the child's part of the affected tree, which may hold
            // no value at all.
            ValueTree childTree = affectedTree.subtree(new Path(childKey));
            return new AckUserWriteOperation(Path.getEmptyPath(), childTree, revert);
        }
    }

    @Override
    public String toString() {
        return String.format("AckUserWrite { path=%s, revert=%s, affectedTree=%s }", getPath(), revert, affectedTree);
    }
}
