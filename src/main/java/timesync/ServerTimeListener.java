package timesync;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import dbevents.ErrorResult;
import dbevents.LicenseInfo;

public class ServerTimeListener implements LicenseInfo {

    protected com.google.firebase.database.DatabaseReference reference;
    protected Task task;
    protected TaskCompletionSource source = new TaskCompletionSource();


    public ServerTimeListener(com.google.firebase.database.DatabaseReference reference) {
        // The field initializer runs before this body, so source is already set here.
        task = source.getTask();
        this.reference = reference;
        // Firebase rejects keepSynced on .info paths, so those are only listened to.
        if (!reference.toString().contains(".info"))
            reference.keepSynced(true);
        reference.b(this);
    }

    public Object getValue(Class cls) {
        if (getSnapshot() != null)
            return getSnapshot().c(cls);
        return null;
    }

    /**
     * Valid only after the task succeeds; Task.getResult() throws while it is pending or failed.
     */
    public com.google.firebase.database.a_2 getSnapshot() {
        return (com.google.firebase.database.a_2) task.getResult();
    }

    @Override
    public void onError(ErrorResult error) {
        source.setException(error.toException());
    }

    @Override
    public void onDataChange(com.google.firebase.database.a_2 snapshot) {
        source.setResult(snapshot);
    }

    public Task getTask2() {
        return task;
    }


}
