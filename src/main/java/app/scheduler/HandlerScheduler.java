package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/** Scheduler of work to a {@link Handler}. */
final class HandlerScheduler extends Scheduler {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    /**
     * Posts without a token, so no worker's dispose() removes these messages. Only dispose() on the returned
     * ScheduledRunnable cancels one.
     */
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        Runnable scheduled = RxJavaPlugins.onSchedule(run);
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, scheduled);

        Message message = Message.obtain(handler, scheduledRunnable);
        // Asynchronous messages are not held back by the Looper's synchronization barriers.
        if (async) {
            message.setAsynchronous(true);
        }
        // toMillis truncates, so a delay of 500 microseconds becomes 0 ms.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduledRunnable;
    }

    /**
     * Tags each posted message with itself as token, so dispose() cancels all of them at once. After
     * dispose(), it accepts no more work.
     */
    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            if (disposed) {
                return Disposables.disposed();
            }

            Runnable scheduled = RxJavaPlugins.onSchedule(run);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, scheduled);

            Message message = Message.obtain(handler, scheduledRunnable);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Checked again after posting because dispose() may run on another thread between the first
            // check and the post, and its token removal can miss this message.
            if (disposed) {
                handler.removeCallbacks(scheduledRunnable);
                return Disposables.disposed();
            }

            return scheduledRunnable;
        }
    }

    private static final class ScheduledRunnable implements Runnable, Disposable {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Only reported by isDisposed().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        /**
         * Removes the pending message. A run already in progress is not stopped.
         */
        @Override
        public void dispose() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        /**
         * Throwables are not rethrown on the Handler's thread; they are passed to RxJavaPlugins.onError.
         */
        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
