package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import app.async.f_2;

/**
 * Holds the main-thread scheduler.
 */
public abstract class Schedulers {

    private static final f_2 mainScheduler = xa.a_2.d(new Callable<f_2>() {
        @Override
        public f_2 call() {
            return MainHolder.scheduler;
        }
    });

    public static f_2 getMainScheduler() {
        return xa.a_2.e(mainScheduler);
    }

    /**
     * Holder class: the Handler and HandlerScheduler are created on the first read of scheduler,
     * inside call(), not when Schedulers loads. Messages are posted without the asynchronous flag.
     */
    private static abstract class MainHolder {
        static final f_2 scheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()), false);
    }
}
