package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;

/**
 * Holds the main-thread scheduler.
 */
public abstract class Schedulers {

    public static Scheduler getMainScheduler() {
        return MainHolder.scheduler;
    }

    /**
     * Holder class: the Handler and HandlerScheduler are created on the first read of scheduler,
     * on the first getMainScheduler(), not when Schedulers loads. Messages are posted without the
     * asynchronous flag.
     */
    private static abstract class MainHolder {
        static final Scheduler scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
