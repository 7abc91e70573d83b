// Stand-in for Firebase's FirebaseUser (not served by any registry); the stand-in auth never yields one.
package com.google.firebase.auth;

public abstract class FirebaseUser {
}
