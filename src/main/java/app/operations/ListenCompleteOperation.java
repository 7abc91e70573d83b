/*
 * Represents a listen-complete notice at a path from a non-user source, which the constructor
 * checks. Narrowing the operation to a child drops the path's first key.
 */
package app.operations;

import app.core.Path;
import app.snapshot.ChildKey;
import app.utilities.Assertions;

/**
 * Indicates that we received a listen complete for a query at the given path
 */

public class ListenCompleteOperation extends Operation {

    public ListenCompleteOperation(OperationSource source, Path path) {
        super(OperationType.ListenComplete, source, path);
        Assertions.check(!source.isFromUser(), "Can't have a listen complete from a user source");
    }

    @Override
    public Operation operationForChild(ChildKey childKey) {
        // At an empty path every child gets a fresh copy with an empty path, and childKey is never
        // compared.
        if (path.isEmpty()) {
            return new ListenCompleteOperation(source, Path.getEmptyPath());
        } else {
            return new ListenCompleteOperation(source, path.popFront());
        }
    }

    @Override
    public String toString() {
        return String.format("ListenComplete { path=%s, source=%s }", getPath(), getSource());
    }
}
