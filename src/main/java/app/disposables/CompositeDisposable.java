/*
 * Collects disposables so they can be disposed together, even when several threads call in. The
 * list is created lazily and guarded by synchronized(this), while the volatile disposed flag is
 * checked once without the lock and again inside it. After dispose has run, the list is dropped
 * for good, and add disposes each new argument immediately instead of storing it.
 */
package app.disposables;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;

import app.util.Preconditions;

import io.reactivex.internal.util.ExceptionHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
	/**
	 * Null until the first add, and null again after dispose.
	 */
	List disposables;
	volatile boolean disposed;

	/**
	 * Disposes all disposables in this container. Disposables added afterwards are disposed immediately.
	 */
	@Override
	public void dispose() {
		if (disposed) {
			return;
		}
		List ds;
		synchronized (this) {
			// Rechecked under the lock so that only one caller takes the list.
			if (disposed) {
				return;
			}
			disposed = true;
			ds = disposables;
			disposables = null;
		}

		// Disposal happens outside the lock, so dispose callbacks never run while this monitor is
		// held.
		disposeAll(ds);
	}

	/**
	 * Removes, disposes and returns true if the {@link Disposable} is part of this
	 * container.
	 * @param disposable the disposable to remove and dispose, not null
	 * @return true if the operation was successful
	 */
	@Override
	public boolean removeAndDispose(Disposable disposable) {
		if (remove(disposable)) {
			disposable.dispose();
			return true;
		}
		return false;
	}

	@Override
	public boolean isDisposed() {
		return disposed;
	}

	@Override
	public boolean add(Disposable disposable) {
		Preconditions.requireNonNull(disposable, "d is null");
		if (!disposed) {
			synchronized (this) {
				if (!disposed) {
					List ds = disposables;
					if (ds == null) {
						ds = new LinkedList();
						disposables = ds;
					}
					ds.add(disposable);
					return true;
				}
			}
		}

		// Reached when the container is already disposed: the argument is disposed and false is
		// returned.
		disposable.dispose();
		return false;
	}

	@Override
	public boolean remove(Disposable disposable) {
		Preconditions.requireNonNull(disposable, "Disposable item is null");
		if (disposed) {
			return false;
		}
		synchronized (this) {
			if (disposed) {
				return false;
			}

			List ds = disposables;
			if (ds == null || !ds.remove(disposable)) {
				return false;
			}
		}
		return true;
	}

	void disposeAll(List ds) {
		if (ds == null) {
			return;
		}

		List errors = null;

		for (Disposable d : (List<Disposable>) ds) {
			try {
				d.dispose();
			} catch (Throwable ex) {
				// Fatal errors propagate at once; others are collected so the remaining
				// disposables still get disposed.
				Exceptions.throwIfFatal(ex);
				if (errors == null) {
					errors = new ArrayList();
				}
				errors.add(ex);
			}
		}

		// A single error is rethrown through wrapOrThrow; two or more are thrown together as a
		// CompositeException.
		if (errors != null) {
			if (errors.size() == 1) {
				throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
			} else {
				throw new CompositeException(errors);
			}
		}
	}
}
