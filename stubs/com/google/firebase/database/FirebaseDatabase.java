// Stand-in for the Firebase Realtime Database (not served by any registry): only the members this app calls.
// It never reaches a server: every read and write is refused (see DatabaseReference).
package com.google.firebase.database;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public void setPersistenceEnabled(boolean isEnabled) { }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public void goOnline() { }

    public void goOffline() { }
}
