/*
 * Stateless disposables that also act as a permanently empty fusion queue: INSTANCE reports itself
 * disposed and NEVER does not. The static helpers hand an observer INSTANCE before signalling
 * completion or an error.
 */
package app.disposables;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;

import io.reactivex.internal.fuseable.QueueDisposable;

public enum EmptyDisposable implements QueueDisposable {
    /**
     * An empty disposable that reports itself as disposed.
     */
    INSTANCE,
    /**
     * An empty disposable that never reports itself as disposed.
     */
    NEVER;

    public static void completeObserver(Observer observer) {
        // onSubscribe comes first because observers expect it before any terminal signal.
        observer.onSubscribe(INSTANCE);
        observer.onComplete();
    }

    public static void errorObserver(Throwable error, Observer observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(error);
    }

    public static void errorSingle(Throwable e, SingleObserver observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }

    @Override
    public void clear() {
    }

    @Override
    public int requestFusion(int mode) {
        // Keeps only the bit with value 2 of the requested mode: a request of 3 gives 2, and a
        // request of 1 gives 0.
        return mode & 2;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public boolean offer(Object value) {
        // The queue never accepts values, so both offer methods throw.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public boolean offer(Object value, Object other) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public Object poll() {
        return null; // always empty
    }

}
