package firebase.session;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.h_2;
import com.google.firebase.auth.v_2;
import com.google.firebase.database.b_2;
import com.google.firebase.database.c_2;
import com.jw.base.utils.log.Logger;

import errors.ErrorResult;

import app.license2.DeviceIdProvider;

public abstract class AuthDatabaseConnection {

    protected final Context context;
    protected final FirebaseAuth auth;
    protected final c_2 database;
    protected final String deviceId;
    protected v_2 user;
    private static final String TAG = "b";
    /**
     * Keeps the cached user in step with auth, reading it with the same call the constructor uses.
     */
    private final FirebaseAuth.a_2 authListener = new FirebaseAuth.a_2() {
        @Override
        public void a(final FirebaseAuth firebaseAuth) {
            AuthDatabaseConnection.this.user = firebaseAuth.e();
        }
    };

    public AuthDatabaseConnection(Context context) {
        this.context = context;
        auth = FirebaseAuth.getInstance();
        user = auth.e();
        database = c_2.c();
        deviceId = DeviceIdProvider.getUniqueIdentifier(context);

        // A failed registration is only logged. user then keeps the value read above.
        try {
            auth.c(authListener);
        } catch (Exception e) {
            Logger.e(TAG, "Failed to register FirebaseAuth state listener", e);
        }
    }

    static String getTag() {
        return TAG;
    }

    /**
     * Passes auth the same listener instance given to it in the constructor. This runs only when
     * the collector finalizes the object.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        auth.j(authListener);
    }

    protected void connectDatabase() {
        Logger.d(TAG, "connectDatabase");
        database.i();
    }

    protected void disconnectDatabase() {
        Logger.d(TAG, "disconnectDatabase");
        database.h();
    }

    /**
     * A cached user returns an already completed task. Otherwise the result comes from auth.l(): a
     * failed earlier task rethrows from getResult, and a null result fails the task with the
     * message below. The user field is not updated here.
     */
    protected Task<v_2> getCurrentUserTask() {
        if (null != user) {
            return Tasks.forResult(user);
        } else {
            return auth.l()
                    .continueWith(task ->
                    {
                        // This local shadows the user field.
                        final h_2 user = task.getResult();
                        if (null != user) {
                            return user.E();
                        } else {
                            throw new Exception("The firebase user was not available");
                        }
                    });
        }
    }

    /**
     * Logs every completion under the outer class's tag: errors with their exception, successes at
     * debug level.
     */
    public static abstract class LoggingCompletionListener implements b_2.b_3 {

        protected LoggingCompletionListener() { }

        @Override
        public void a(ErrorResult databaseError, b_2 databaseReference) {

            if (null != databaseError) {
                Logger.e(getTag(), "Failure on: " + databaseReference + " message: " + databaseError.getMessage(), databaseError.toException());
            } else {
                Logger.d(getTag(), "Success on: " + databaseReference);
            }
        }
    }
}
