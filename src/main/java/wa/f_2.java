/*
 * Abstract scheduler base. Subclasses supply a worker from b(), and d() wraps a runnable in an a_2
 * task, queues it on that worker with the given delay and returns the task as its handle. c() is
 * the zero-delay form.
 */
package wa;

import java.util.concurrent.TimeUnit;

public abstract class f_2 {

	static boolean a;
	/**
	 * Drift tolerance in nanoseconds: the property's minute count, or 15 minutes when the property
	 * is absent or unparsable.
	 */
	static final long b;

	static {
		a = Boolean.getBoolean("rx2.scheduler.use-nanotime");
		b = TimeUnit.MINUTES.toNanos(
				Long.getLong("rx2.scheduler.drift-tolerance", 15L));
	}

	// Current time in the given unit, read from System.nanoTime() when "rx2.scheduler.use-nanotime" is set
	static long a(TimeUnit unit) {
		if (!a) {
			return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
		}
		return unit.convert(System.nanoTime(), TimeUnit.NANOSECONDS);
	}

	public abstract b_2 b();

	public za.b_2 c(Runnable run) {
		return d(run, 0L, TimeUnit.NANOSECONDS);
	}

	public za.b_2 d(Runnable run, long delay, TimeUnit unit) {
		final b_2 w = b();

		final Runnable decoratedRun = pb.a_2.n(run);

		a_2 task = new a_2(decoratedRun, w);

		w.d(task, delay, unit);

		return task;
	}

	public abstract static class b_2 implements za.b_2 {
		public long b(TimeUnit unit) {
			return f_2.a(unit);
		}

		public abstract za.b_2 d(Runnable run, long delay, TimeUnit unit);
	}


	// Runs the task once on its worker and disposes the worker afterwards
	static final class a_2 implements za.b_2, Runnable {

		final Runnable a;

		final b_2 b;

		/**
		 * Set only while run() executes, so a() can tell whether it is called from inside the
		 * task.
		 */
		Thread c;

		a_2(Runnable delegate, b_2 worker) {
			this.a = delegate;
			this.b = worker;
		}

		@Override
		public void run() {
			c = Thread.currentThread();
			try {
				a.run();
			} finally {
				a();
				c = null;
			}
		}

		@Override
		public void a() {
			// Called from the running thread with an lb.e_2 worker, a() calls g() on that worker;
			// otherwise it calls a() on the worker.
			if (c == Thread.currentThread() && b instanceof lb.e_2) {
				((lb.e_2) b).g();
			} else {
				b.a();
			}
		}

		@Override
		public boolean c() {
			return b.c();
		}
	}
}
