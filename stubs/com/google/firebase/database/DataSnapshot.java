// Stand-in for Firebase's DataSnapshot (not served by any registry): only the members this app calls.
// The stand-in database never delivers one.
package com.google.firebase.database;

public class DataSnapshot {

    public <T> T getValue(Class<T> valueType) {
        return null;
    }
}
