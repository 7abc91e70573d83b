/*
 * Holds the Firebase auth, realtime database and device id that subclasses share, all fetched in
 * the constructor. The user field starts as the current sign-in and is kept in step by an auth
 * state listener registered in the constructor and removed in finalize. Subclasses switch the
 * shared database connection on and off and get a user through getCurrentUserTask. That call
 * returns the held user or signs in anonymously when none is held. The nested
 * LoggingCompletionListener reports the result of database operations to the log.
 */
package firebase.session;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.jw.base.utils.log.Logger;

import app.license2.DeviceIdProvider;

public abstract class AuthDatabaseConnection {

    protected final Context context;
    protected final FirebaseAuth auth;
    protected final FirebaseDatabase database;
    protected final String deviceId;
    /**
     * Not final, because the listener rewrites it on every auth change; null while no one is
     * signed in, which is what makes getCurrentUserTask sign in anonymously.
     */
    protected FirebaseUser user;
    private static final String TAG = "b";
    private final FirebaseAuth.AuthStateListener authListener = new FirebaseAuth.AuthStateListener() {
        @Override
        public void onAuthStateChanged(final FirebaseAuth firebaseAuth) {
            AuthDatabaseConnection.this.user = firebaseAuth.getCurrentUser();
        }
    };

    public AuthDatabaseConnection(Context context) {
        this.context = context;
        auth = FirebaseAuth.getInstance();
        // Read before the listener is registered, so user already holds the current sign-in when
        // the constructor returns.
        user = auth.getCurrentUser();
        database = FirebaseDatabase.getInstance();
        deviceId = DeviceIdProvider.getUniqueIdentifier(context);

        // A failed registration is only logged, so construction still succeeds; user then keeps
        // the value read above and no longer follows auth changes.
        try {
            auth.addAuthStateListener(authListener);
        } catch (Exception e) {
            Logger.e(TAG, "Failed to register FirebaseAuth state listener", e);
        }
    }

    /**
     * Lets the nested static listener log under the same tag as this class.
     */
    static String getTag() {
        return TAG;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Undoes the registration made in the constructor.
        auth.removeAuthStateListener(authListener);
    }

    protected void connectDatabase() {
        Logger.d(TAG, "connectDatabase");
        // FirebaseDatabase.getInstance() returns a shared instance, so going online or offline
        // affects every user of that instance in the process, not just this object.
        database.goOnline();
    }

    protected void disconnectDatabase() {
        Logger.d(TAG, "disconnectDatabase");
        database.goOffline();
    }

    /**
     * A cached user returns an already completed task. Otherwise the result comes from auth.signInAnonymously(): a
     * failed earlier task rethrows from getResult, and a null result fails the task with the
     * message below. The user field is not updated here.
     */
    protected Task<FirebaseUser> getCurrentUserTask() {
        if (null != user) {
            return Tasks.forResult(user);
        } else {
            return auth.signInAnonymously()
                    .continueWith(task ->
                    {
                        final AuthResult user = task.getResult();
                        if (null != user) {
                            return user.getUser();
                        } else {
                            throw new Exception("The firebase user was not available");
                        }
                    });
        }
    }

    /**
     * On completion an error is logged at error level with its exception, and success at debug
     * level; subclasses may override onComplete to add handling.
     */
    public static abstract class LoggingCompletionListener implements DatabaseReference.CompletionListener {

        protected LoggingCompletionListener() { }

        @Override
        public void onComplete(DatabaseError databaseError, DatabaseReference databaseReference) {

            if (null != databaseError) {
                Logger.e(getTag(), "Failure on: " + databaseReference + " message: " + databaseError.getMessage(), databaseError.toException());
            } else {
                Logger.d(getTag(), "Success on: " + databaseReference);
            }
        }
    }
}
