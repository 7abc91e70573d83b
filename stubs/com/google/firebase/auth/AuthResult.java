// Stand-in for Firebase's AuthResult (not served by any registry): only the members this app calls.
package com.google.firebase.auth;

public interface AuthResult {

    FirebaseUser getUser();
}
