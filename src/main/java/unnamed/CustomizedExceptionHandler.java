package unnamed;

import android.util.Log;

/**
 * Default handler for uncaught exceptions: logs the stack trace under the given tag, then hands the
 * exception on to the handler that was the default before, so the process still ends as usual.
 */
public class CustomizedExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final String tag;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public CustomizedExceptionHandler(String tag) {
        this.tag = tag;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(tag, "Uncaught exception in thread " + thread.getName(), throwable);

        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
