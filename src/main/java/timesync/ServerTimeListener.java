/*
 * Turns one read of a database reference into a Task: the constructor registers the listener for a
 * single value event, and the task completes with the snapshot or fails with the error's
 * exception. References whose text contains .info are not kept synced.
 */
package timesync;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ServerTimeListener implements ValueEventListener {

    protected com.google.firebase.database.DatabaseReference reference;
    protected Task task;
    protected TaskCompletionSource source = new TaskCompletionSource();


    public ServerTimeListener(com.google.firebase.database.DatabaseReference reference) {
        task = source.getTask();
        this.reference = reference;
        if (!reference.toString().contains(".info"))
            reference.keepSynced(true);
        reference.addListenerForSingleValueEvent(this);
    }

    /**
     * Returns null when the snapshot is null.
     */
    public Object getValue(Class cls) {
        if (getSnapshot() != null)
            return getSnapshot().getValue(cls);
        return null;
    }

    /**
     * Task.getResult throws if the read has not completed or has failed, so callers should wait on
     * the task first.
     */
    public DataSnapshot getSnapshot() {
        return (DataSnapshot) task.getResult();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        source.setException(error.toException());
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        source.setResult(snapshot);
    }

    public Task getTask2() {
        return task;
    }


}
