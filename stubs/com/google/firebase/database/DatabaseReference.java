// Stand-in for Firebase's DatabaseReference (not served by any registry): only the members this app calls.
// The database is unreachable: reads are cancelled and writes fail.
package com.google.firebase.database;

public class DatabaseReference {

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public void keepSynced(boolean keepSynced) { }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onCancelled(DatabaseError.UNAVAILABLE);
    }

    public void setValue(Object value, CompletionListener listener) {
        listener.onComplete(DatabaseError.UNAVAILABLE, this);
    }

    @Override
    public String toString() {
        return path;
    }
}
