/*
 * Shared filtering and dispatch for loggers: log checks a record against a minimum level and an
 * optional tag allow-list, formats it through the subclass hook, then routes it to one of four
 * per-level abstract methods. Both filter settings are set in the constructor, and no code here
 * changes them afterwards.
 */
package app.logging;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseLogger implements Logger2 {
    private final Set<String> allowedTags;
    private final LogLevel minLevel;

    public BaseLogger(LogLevel minLevel, List<String> allowedTags) {
        // Copies the list into a set for fast contains checks; null turns the tag filter off,
        // while an empty list blocks every DEBUG record.
        this.allowedTags = (allowedTags != null) ? new HashSet<>(allowedTags) : null;
        this.minLevel = minLevel;
    }

    protected abstract void logDebug(String tag, String message);

    protected abstract void logError(String tag, String message);

    protected abstract void logInfo(String tag, String message);

    protected abstract void logWarn(String tag, String message);

    public LogLevel getMinLevel() {
        return this.minLevel;
    }

    public void log(LogLevel level, String tag, String message, long timestamp) {
        if (isLoggable(level, tag)) {
            // Formatting runs only after the filter passes, so rejected records are never
            // formatted.
            String formattedMessage = formatMessage(level, tag, message, timestamp);
            switch (level) {
                case ERROR:
                    logError(tag, formattedMessage);
                    return;
                case WARN:
                    logWarn(tag, formattedMessage);
                    return;
                case INFO:
                    logInfo(tag, formattedMessage);
                    return;
                case DEBUG:
                    logDebug(tag, formattedMessage);
                    return;
                default:
                    // Reached only by a LogLevel constant other than these four that passes
                    // isLoggable.
                    throw new RuntimeException("Should not reach here!");
            }
        }
    }

    protected abstract String formatMessage(LogLevel logLevel, String tag, String message, long timestamp);

    // The tag filter only applies to debug messages; higher levels pass whenever they reach the minimum level.
    protected boolean isLoggable(LogLevel level, String tag) {
        // Levels are compared by enum ordinal, so the declaration order of LogLevel decides what
        // passes; for example, with minLevel INFO a DEBUG record is dropped if DEBUG is declared
        // before INFO.
        if (level.ordinal() < this.minLevel.ordinal()) {
            return false;
        }
        if (this.allowedTags == null || level.ordinal() > LogLevel.DEBUG.ordinal() || this.allowedTags.contains(tag)) {
            return true;
        }
        return false;
    }
}
