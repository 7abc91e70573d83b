// Stand-in for Firebase's DatabaseError (not served by any registry): only the members this app calls.
package com.google.firebase.database;

public class DatabaseError {

    static final DatabaseError UNAVAILABLE = new DatabaseError("The database is not available");

    private final String message;

    private DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
