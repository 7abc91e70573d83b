// Stand-in for Firebase Auth (not served by any registry): only the members this app calls.
// No user is ever signed in and the anonymous sign-in fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return null;
    }

    public void addAuthStateListener(AuthStateListener listener) { }

    public void removeAuthStateListener(AuthStateListener listener) { }

    public Task<AuthResult> signInAnonymously() {
        return Tasks.forException(new Exception("Sign-in is not available"));
    }
}
