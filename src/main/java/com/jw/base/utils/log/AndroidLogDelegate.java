/*
 * Maps each Logger level to the matching android.util.Log call, passing the tag, message and
 * throwable through unchanged. Level filtering has already happened in Logger before print is
 * called.
 */
package com.jw.base.utils.log;

import android.util.Log;

/**
 * {@link Logger.LogDelegate} implementation based on Android's {@link Log} class.
 *
 */
public class AndroidLogDelegate
        implements Logger.LogDelegate
{
    @Override
    public void print(Logger level, String tag, String msg, Throwable ex)
    {
        // Skips calls that carry neither a message nor an exception.
        if (msg == null && ex == null) {
            return;
        }

        switch (level) {
            case ERROR:
                Log.e(tag, msg, ex);
                break;
            case WARNING:
                Log.w(tag, msg, ex);
                break;
            case INFO:
                Log.i(tag, msg, ex);
                break;
            case DEBUG:
                Log.d(tag, msg, ex);
                break;
            case VERBOSE:
                Log.v(tag, msg, ex);
                break;
            // NOTHING, and any other level, prints nothing here.
            default:
                break;
        }
    }
}
