/*
 * Carries a snapshot to be written at a path. operationForChild consumes one path key per level
 * and then narrows the snapshot to the requested child.
 */
package app.operations;

import app.core.Path;
import app.snapshot.ChildKey;
import app.snapshot.Node;

public class OverwriteOperation extends Operation {

    private final Node snapshot;

    public OverwriteOperation(OperationSource source, Path path, Node snapshot) {
        super(OperationType.Overwrite, source, path);
        this.snapshot = snapshot;
    }

    public Node getSnapshot() {
        return snapshot;
    }

    @Override
    public Operation operationForChild(ChildKey childKey) {
        if (!path.isEmpty()) {
            return new OverwriteOperation(source, path.popFront(), snapshot);
        } else {
            // Once the path is empty, the child's snapshot comes from snapshot.getChild, and the
            // path stays empty.
            return new OverwriteOperation(source, Path.getEmptyPath(), snapshot.getChild(childKey));
        }
    }

    @Override
    public String toString() {
        return String.format("Overwrite { path=%s, source=%s, snapshot=%s }", getPath(), getSource(), snapshot);
    }

}
