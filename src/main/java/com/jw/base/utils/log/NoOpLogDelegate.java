package com.jw.base.utils.log;

/**
 * A {@link Logger.LogDelegate} that doesn't do anything
 *
 */
public class NoOpLogDelegate
        implements Logger.LogDelegate
{
    @Override
    public void print(Logger level, String tag, String msg, Throwable ex)
    {

    }
}
