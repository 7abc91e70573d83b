/*
 * Wraps a Logger2 sink with a fixed tag and an optional prefix. Each call formats the text,
 * prepends "prefix - " when a prefix is set, appends a stack trace when a Throwable is given,
 * stamps the current wall-clock time and hands the record to sink.log. Debug text is built only
 * when the sink's minimum level admits DEBUG.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

public class TaggedLogger {
    private final Logger2 sink;
    private final String prefix;
    private final String tag;

    public TaggedLogger(Logger2 sink, String tag) {
        this(sink, tag, null);
    }

    public TaggedLogger(Logger2 sink, String tag, String prefix) {
        this.sink = sink;
        this.tag = tag;
        this.prefix = prefix;
    }

    private static String stackTraceOf(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    private long now() {
        return System.currentTimeMillis();
    }

    private String formatText(String text, Object... args) {
        // Formats only when arguments are given, so text with a literal percent sign and no
        // arguments, such as "50% done", is passed through as is.
        if (args.length > 0) {
            text = String.format(text, args);
        }
        if (this.prefix == null) {
            return text;
        }
        return this.prefix + " - " + text;
    }

    public void debug(String text, Throwable error, Object... args) {
        // Skips formatting and stack-trace rendering when debug is off; the sink still applies its
        // own level and tag filter afterwards.
        if (isDebugEnabled()) {
            String message = formatText(text, args);
            if (error != null) {
                message = message + "\n" + stackTraceOf(error);
            }
            this.sink.log(Logger2.LogLevel.DEBUG, this.tag, message, now());
        }
    }

    public void debug(String text, Object... args) {
        debug(text, null, args);
    }

    public void error(String text, Throwable error) {
        // The error must be non-null because its stack trace is always appended; the text is used
        // without format arguments.
        this.sink.log(Logger2.LogLevel.ERROR, this.tag, formatText(text) + "\n" + stackTraceOf(error), now());
    }

    public void info(String text) {
        this.sink.log(Logger2.LogLevel.INFO, this.tag, formatText(text), now());
    }

    public boolean isDebugEnabled() {
        // True when the sink's threshold ordinal is at or below DEBUG's, so DEBUG records can pass
        // the level check.
        return this.sink.getMinLevel().ordinal() <= Logger2.LogLevel.DEBUG.ordinal();
    }

    public void warn(String text) {
        warn(text, null);
    }

    public void warn(String text, Throwable error) {
        String message = formatText(text);
        if (error != null) {
            message = message + "\n" + stackTraceOf(error);
        }
        this.sink.log(Logger2.LogLevel.WARN, this.tag, message, now());
    }
}
