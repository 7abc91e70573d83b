/*
 * Wraps a detail message in an AppException subclass by passing it to the superclass constructor.
 */
package app.errors;

import app.base.AppException;

public class StringBasedError extends AppException {
    public StringBasedError(String detailMessage) {
        super(detailMessage);
    }
}
