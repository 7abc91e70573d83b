package com.jw.base.utils.log;

import com.jw.base.annotations.KeepNames;

/**
 * Logger with a configurable minimum level that forwards messages to a pluggable
 * {@link LogDelegate}.
 *
 */
@KeepNames
public enum Logger
{
    /**
     * Verbose log level
     */
    VERBOSE,

    /**
     * Debug log level
     */
    DEBUG,

    /**
     * Info log level
     */
    INFO,

    /**
     * Warning log level
     */
    WARNING,

    /**
     * Error log level
     */
    ERROR,

    /**
     * nothing will be logged with this logger setting
     */
    NOTHING;

    /**
     * Levels compare by declaration order, so the enum constants must stay ordered from least to
     * most severe.
     */
    private static Logger minLevel = VERBOSE;

    private static LogDelegate delegate = new AndroidLogDelegate();

    /**
     * Log a debug message
     *
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     */
    public static void d(String tag, String msg)
    {
        log(DEBUG, tag, msg);
    }

    /**
     * @return true if {@link #DEBUG} messages will be logged
     */
    public static boolean d() {
        return isLogged(DEBUG);
    }

    /**
     * Log an error message
     *
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     */
    public static void e(String tag, String msg)
    {
        log(ERROR, tag, msg);
    }

    /**
     * Log an error message with an exception
     *
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     * @param cause
     *            exception
     */
    public static void e(String tag, String msg, Throwable cause)
    {
        log(ERROR, tag, msg, cause);
    }

    /**
     * Log an error with an exception
     *
     * @param tag
     *            tag to filter on
     * @param cause
     *            exception
     */
    public static void e(String tag, Throwable cause)
    {
        log(ERROR, tag, null, cause);
    }

    /**
     * @return true if {@link #ERROR} messages will be logged
     */
    public static boolean e() {
        return isLogged(ERROR);
    }

    /**
     * Log an info message
     *
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     */
    public static void i(String tag, String msg)
    {
        log(INFO, tag, msg);
    }

    /**
     * @return true if {@link #INFO} messages will be logged
     */
    public static boolean i() {
        return isLogged(INFO);
    }

    /**
     * @param logLevel
     *            level of the log
     *
     * @return boolean value whether the log level is logged
     */
    public static boolean isLogged(Logger logLevel)
    {
        // Example: with minLevel INFO (ordinal 2), DEBUG (1) is dropped and WARNING (3) passes; a
        // null level is never logged.
        return logLevel != null && logLevel.ordinal() >= minLevel.ordinal();
    }

    /**
     * Log a message
     *
     * @param logLevel
     *            level of the log
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     */
    public static void log(Logger logLevel, String tag, String msg)
    {
        if (isLogged(logLevel)) {
            // Delegates receive only messages that passed the level filter.
            delegate.print(logLevel, tag, msg, null);
        }
    }

    /**
     * Log a message with an exception
     *
     * @param logLevel
     *            level of the log
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     * @param cause
     *            exception, can be null
     */
    public static void log(Logger logLevel, String tag, String msg, Throwable cause)
    {
        if (isLogged(logLevel)) {
            delegate.print(logLevel, tag, msg, cause);
        }
    }

    /**
     * Sets the {@link LogDelegate} used to perform logging.
     *
     * @param logDelegate
     *            delegate that handles log printing
     */
    public static void setDelegate(LogDelegate logDelegate)
    {
        // A null delegate is rejected, so log calls can always call print on it.
        if (logDelegate == null) {
            throw new IllegalArgumentException("delegate must not be null");
        }

        delegate = logDelegate;
    }

    /**
     * Sets the minimum log level for logger
     *
     * @param logLevel
     *            the lowest level that will be logged
     */
    public static void setMinLevel(Logger logLevel)
    {
        // isLogged reads this level's ordinal on every call, so the value given here must be
        // non-null. NOTHING, being last, filters out every other level.
        minLevel = logLevel;
    }

    /**
     * Log a verbose message
     *
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     */
    public static void v(String tag, String msg)
    {
        log(VERBOSE, tag, msg);
    }

    /**
     * @return true if {@link #VERBOSE} messages will be logged
     */
    public static boolean v() {
        return isLogged(VERBOSE);
    }

    /**
     * Log a warning message
     *
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     */
    public static void w(String tag, String msg)
    {
        log(WARNING, tag, msg);
    }

    /**
     * Log a warning message with an exception
     *
     * @param tag
     *            tag to filter on
     * @param msg
     *            message content
     * @param cause
     *            Exception that caused the warning
     */
    public static void w(String tag, String msg, Throwable cause)
    {
        log(WARNING, tag, msg, cause);
    }

    /**
     * @return true if {@link #WARNING} messages will be logged
     */
    public static boolean w() {
        return isLogged(WARNING);
    }

    /**
     * Delegate interface to implement to handle actual printing of logs
     *
     */
    public interface LogDelegate
    {
        /**
         * Print log message with the appropriate delegate call based on the level
         *
         * @param logLevel
         *            level of the log
         * @param tag
         *            tag to filter on
         * @param msg
         *            message content
         * @param cause
         *            exception
         */
        void print(Logger logLevel, String tag, String msg, Throwable cause);
    }
}
