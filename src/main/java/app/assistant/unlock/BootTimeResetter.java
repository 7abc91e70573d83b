/*
 * Reloads the stored unlocked page on system boot, passing the new boot's elapsed-realtime clock
 * to findUnlockedPage, and saves back any page returned; nothing is saved on null.
 */
package app.assistant.unlock;

import android.os.SystemClock;

import com.jw.base.utils.log.Logger;

public class BootTimeResetter implements BootListener {
    private static final String TAG = "e";
    private final UnlockStorage storage;

    public BootTimeResetter(UnlockStorage storage) {
        this.storage = storage;
    }

    @Override
    public void onBoot() {
        Logger.i(TAG, "handleSystemBoot: resetting stored relative times");
        UnlockedPage page = storage.findUnlockedPage(getElapsedRealtime()); // load and reset
        if (page != null) {
            storage.saveUnlockedPage(page);
        }
    }

    /**
     * Overridable time source; SystemClock.elapsedRealtime gives milliseconds since boot, counting
     * deep sleep.
     */
    protected long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
