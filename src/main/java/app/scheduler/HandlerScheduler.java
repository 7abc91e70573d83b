package app.scheduler;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

import app.async.f_2;

import za.c_2;

/** Scheduler of work to a {@link Handler}. */
final class HandlerScheduler extends f_2 {
    private final Handler handler;
    private final boolean async;

    HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public f_2.b_2 b() {
        return new HandlerWorker(handler, async);
    }

    /**
     * Posts without a token, so no worker's a() removes these messages. Only a() on the returned
     * ScheduledRunnable cancels one.
     */
    @Override
    public za.b_2 d(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        Runnable scheduled = pb.a_2.n(run);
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
     * Tags each posted message with itself as token, so a() cancels all of them at once. After
     * a(), it accepts no more work.
     */
    private static final class HandlerWorker extends f_2.b_2 {
        private final Handler handler;
        private final boolean async;

        private volatile boolean disposed;

        HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @Override
        public void a() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean c() {
            return disposed;
        }

        @Override
        public za.b_2 d(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            if (disposed) {
                return c_2.a();
            }

            Runnable scheduled = pb.a_2.n(run);
            ScheduledRunnable scheduledRunnable = new ScheduledRunnable(handler, scheduled);

            Message message = Message.obtain(handler, scheduledRunnable);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                message.setAsynchronous(true);
            }
            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Checked again after posting because a() may run on another thread between the first
            // check and the post, and its token removal can miss this message.
            if (disposed) {
                handler.removeCallbacks(scheduledRunnable);
                return c_2.a();
            }

            return scheduledRunnable;
        }
    }

    private static final class ScheduledRunnable implements Runnable, za.b_2 {
        private final Handler handler;
        private final Runnable runnable;

        private volatile boolean disposed; // Only reported by c().

        ScheduledRunnable(Handler handler, Runnable runnable) {
            this.handler = handler;
            this.runnable = runnable;
        }

        /**
         * Removes the pending message. A run already in progress is not stopped.
         */
        @Override
        public void a() {
            handler.removeCallbacks(this);
            disposed = true;
        }

        @Override
        public boolean c() {
            return disposed;
        }

        /**
         * Throwables are not rethrown on the Handler's thread; they are passed to pb.a_2.l.
         */
        @Override
        public void run() {
            try {
                runnable.run();
            } catch (Throwable t) {
                pb.a_2.l(t);
            }
        }
    }
}
