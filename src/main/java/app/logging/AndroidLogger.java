/*
 * Sends records that pass BaseLogger's level and tag filter to Android's Log, mapping each of the
 * four levels to Log.d, Log.i, Log.w or Log.e.
 */
package app.logging;

import android.util.Log;

import java.util.List;

public class AndroidLogger extends BaseLogger {
    public AndroidLogger(LogLevel minLevel, List<String> allowedTags) {
        super(minLevel, allowedTags);
    }

    @Override
    protected String formatMessage(LogLevel logLevel, String tag, String message, long timestamp) {
        // Returns the text unchanged: the level chooses the Log method and the tag goes to Log as
        // its own argument, while the timestamp is dropped.
        return message;
    }

    @Override
    protected void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    protected void logError(String tag, String message) {
        Log.e(tag, message);
    }

    @Override
    protected void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    @Override
    protected void logWarn(String tag, String message) {
        Log.w(tag, message);
    }
}
