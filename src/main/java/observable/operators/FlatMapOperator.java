/*
 * Maps each upstream item to an inner ObservableSource and relays the inner sources one after
 * another, subscribing to the next only after the previous completes. subscribeActual picks a
 * subscriber by ErrorMode. IMMEDIATE ends everything on the first error, END holds errors until
 * all sources finish, and any other mode reports them once the current inner source ends. Each
 * subscriber queues upstream items, or uses a fused upstream queue. A drain loop guarded by its
 * AtomicInteger counter polls one item at a time, maps it, and subscribes a single reused inner
 * observer.
 */
package observable.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import app.util.Preconditions;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.fuseable.QueueDisposable;
import io.reactivex.internal.fuseable.QueueFuseable;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ErrorMode;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapOperator extends SourceOperator {

  final Function mapper;
  final int prefetch;
  final ErrorMode errorMode;

  public FlatMapOperator(
      ObservableSource source,
      Function mapper, int prefetch, ErrorMode errorMode
  ) {
    super(source);
    this.mapper = mapper;
    this.errorMode = errorMode;
    // Prefetch is the queue capacity hint and has a floor of 8: a request of 2 becomes 8, while 32
    // stays 32.
    this.prefetch = Math.max(8, prefetch);
  }

  @Override
  public void subscribeActual(Observer observer) {
    // A source that holds a single known value, or is empty, is handled directly without building
    // a subscriber.
    if (ObservableScalarXMap.tryScalarXMapSubscribe(source, observer, mapper)) {
      return;
    }

    if (errorMode == ErrorMode.IMMEDIATE) {
      // Both the inner observer and the outer error path call the downstream directly, so the
      // serializing wrapper keeps those calls from overlapping.
      SerializedObserver s = new SerializedObserver(observer);
      source.subscribe(new ImmediateConcatMapSubscriber(s, mapper, prefetch));
    } else {
      source.subscribe(new ConcatMapSubscriber(observer, mapper, prefetch, errorMode == ErrorMode.END));
    }
  }

  static final class ImmediateConcatMapSubscriber
      extends AtomicInteger
      implements Observer, Disposable {

    final Observer downstream;
    final Function mapper;
    final int prefetch;
    final InnerSubscriber inner;

    Disposable upstream;

    SimpleQueue queue;

    volatile boolean cancelled;
    volatile boolean done;

    /**
     * 0 means the subscriber's own queue; 1 or 2 means a fused upstream queue, as negotiated in
     * onSubscribe.
     */
    int sourceMode;

    /**
     * True while an inner source is subscribed; drain polls no further item until innerComplete
     * clears it.
     */
    volatile boolean active;

    ImmediateConcatMapSubscriber(
        Observer downstream,
        Function mapper,
        int prefetch
    ) {
      this.downstream = downstream;
      this.mapper = mapper;
      this.prefetch = prefetch;
      this.inner = new InnerSubscriber(downstream, this);
    }

    @Override
    public void dispose() {
      cancelled = true;
      inner.dispose();
      upstream.dispose();

      // A zero counter means no drain is running, so the queue is cleared here; otherwise the
      // running loop sees cancelled and clears it.
      if (getAndIncrement() == 0) {
        queue.clear();
      }
    }

    @Override
    public void onSubscribe(Disposable d) {
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        if (d instanceof QueueDisposable) {
          QueueFuseable qd = (QueueDisposable) d;

          // mode 1: every item is already queued; mode 2: items are queued as they arrive
          int m = qd.requestFusion(3);
          if (m == 1) {
            sourceMode = m;
            queue = qd;
            // Marked done at once and drained right away, so drain can finish as soon as the queue
            // runs empty.
            done = true;

            downstream.onSubscribe(this);

            drain();
            return;
          }
          if (m == 2) {
            sourceMode = m;
            queue = qd;

            downstream.onSubscribe(this);

            return;
          }
        }

        // Without fusion, items arrive through onNext into this single-producer queue.
        queue = new SpscLinkedArrayQueue(prefetch);

        downstream.onSubscribe(this);
      }
    }

    @Override
    public boolean isDisposed() {
      return cancelled;
    }

    @Override
    public void onNext(Object t) {
      if (done) {
        return;
      }

      // In fused mode the item is already in the upstream queue, so only a drain is triggered.
      if (sourceMode == 0) {
        queue.offer(t);
      }

      drain();
    }

    @Override
    public void onError(Throwable t) {
      if (done) {
        RxJavaPlugins.onError(t);
        return;
      }
      done = true;

      // Cancels both the inner source and the upstream before the downstream sees the error.
      dispose();

      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }

      done = true;

      drain();
    }

    void drain() {
      // Only the caller that raises the counter from 0 runs the loop; other callers just add
      // missed work, which the loop picks up through decrementAndGet before exiting.
      if (getAndIncrement() != 0) {
        return;
      }

      for (; ; ) {
        if (cancelled) {
          queue.clear();
          return;
        }

        if (!active) {

          // done is read before polling: if it was already true and the poll finds nothing, no
          // item can still be pending, so completion is sent.
          boolean d = done;

          Object t;

          try {
            t = queue.poll();
          } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            dispose();
            queue.clear();
            downstream.onError(ex);
            return;
          }

          boolean empty = t == null;

          if (d && empty) {
            cancelled = true;
            downstream.onComplete();
            return;
          }

          if (!empty) {

            ObservableSource o;

            try {
              o = (ObservableSource) Preconditions.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
              Exceptions.throwIfFatal(ex);
              dispose();
              queue.clear();
              downstream.onError(ex);
              return;
            }

            // Set before subscribing because an inner source may complete synchronously;
            // innerComplete then clears the flag, and its drain call only bumps the counter, so
            // this loop runs again.
            active = true;
            o.subscribe(inner);
          }
        }

        if (decrementAndGet() == 0) {
          break;
        }
      }
    }

    /**
     * Called by the inner observer on completion to resume the loop with the next item.
     */
    void innerComplete() {
      active = false;
      drain();
    }

    /**
     * One instance serves every inner source in turn; replace swaps in each new Disposable without
     * disposing the previous, already finished one.
     */
    static final class InnerSubscriber
        extends AtomicReference
        implements Observer {

      final Observer downstream;
      final ImmediateConcatMapSubscriber parent;

      InnerSubscriber(Observer downstream, ImmediateConcatMapSubscriber parent) {
        this.downstream = downstream;
        this.parent = parent;
      }

      @Override
      public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this, d);
      }

      @Override
      public void onNext(Object t) {
        downstream.onNext(t);
      }

      @Override
      public void onError(Throwable t) {
        // An inner error cancels the whole chain right away.
        parent.dispose();

        downstream.onError(t);
      }

      @Override
      public void onComplete() {
        parent.innerComplete();
      }

      void dispose() {
        DisposableHelper.dispose(this);
      }
    }
  }

  /**
   * Collects errors in an AtomicThrowable. With delayErrors they are held until every source is
   * done; otherwise they are reported whenever no inner source is active.
   */
  static final class ConcatMapSubscriber
      extends AtomicInteger
      implements Observer, Disposable {

    final Observer downstream;
    final Function mapper;
    final int prefetch;
    final AtomicThrowable errors;
    final FlatMapOperator.ConcatMapSubscriber.InnerObserver inner;
    final boolean delayErrors;

    Disposable upstream;

    SimpleQueue queue;

    volatile boolean cancelled;
    volatile boolean done;

    int sourceMode;

    volatile boolean innerActive;

    ConcatMapSubscriber(
        Observer downstream,
        Function mapper,
        int prefetch,
        boolean delayErrors
    ) {
      this.downstream = downstream;
      this.mapper = mapper;
      this.prefetch = prefetch;
      this.delayErrors = delayErrors;
      this.errors = new AtomicThrowable();
      this.inner = new FlatMapOperator.ConcatMapSubscriber.InnerObserver(downstream, this);
    }

    @Override
    public void dispose() {
      cancelled = true;
      upstream.dispose();
      inner.dispose();
    }

    @Override
    public void onSubscribe(Disposable d) {
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        if (d instanceof QueueDisposable) {
          QueueFuseable qd = (QueueDisposable) d;

          // mode 1: every item is already queued; mode 2: items are queued as they arrive
          int m = qd.requestFusion(3);
          if (m == 1) {
            sourceMode = m;
            queue = qd;
            done = true;

            downstream.onSubscribe(this);

            drain();
            return;
          }
          if (m == 2) {
            sourceMode = m;
            queue = qd;

            downstream.onSubscribe(this);

            return;
          }
        }

        queue = new SpscLinkedArrayQueue(prefetch);

        downstream.onSubscribe(this);
      }
    }

    @Override
    public boolean isDisposed() {
      return cancelled;
    }

    @Override
    public void onNext(Object t) {
      if (sourceMode == 0) {
        queue.offer(t);
      }

      drain();
    }

    @Override
    public void onError(Throwable t) {
      // addThrowable fails once the errors have been terminated, meaning a terminal signal already
      // went out, so the late error goes to the global handler.
      if (errors.addThrowable(t)) {
        done = true;
        drain();
      } else {
        RxJavaPlugins.onError(t);
      }
    }

    @Override
    public void onComplete() {
      done = true;

      drain();
    }

    void drain() {
      if (getAndIncrement() != 0) {
        return;
      }

      final Observer downstream = this.downstream;
      final SimpleQueue queue = this.queue;
      final AtomicThrowable errors = this.errors;

      for (; ; ) {

        // Cancellation, errors and the next item are only considered between inner sources; while
        // one runs, calls just pass through the counter.
        if (!innerActive) {

          if (cancelled) {
            queue.clear();
            return;
          }

          // In boundary mode, a collected error ends the stream here, after the current inner
          // source has finished.
          if (!delayErrors) {
            if (errors.get() != null) {
              queue.clear();

              cancelled = true;
              downstream.onError(errors.terminate());
              return;
            }
          }

          boolean d = done;

          Object t;

          try {
            t = queue.poll();
          } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            cancelled = true;
            upstream.dispose();
            errors.addThrowable(ex);
            Throwable ex2 = errors.terminate();
            downstream.onError(ex2);
            return;
          }

          boolean empty = t == null;

          if (d && empty) {
            cancelled = true;
            // terminate hands back all collected errors, so in end mode a finished stream still
            // fails if any error occurred.
            Throwable ex = errors.terminate();
            if (ex != null) {
              downstream.onError(ex);
            } else {
              downstream.onComplete();
            }
            return;
          }

          if (!empty) {

            ObservableSource o;

            try {
              o = (ObservableSource) Preconditions.requireNonNull(mapper.apply(t), "The mapper returned a null ObservableSource");
            } catch (Throwable ex) {
              Exceptions.throwIfFatal(ex);
              cancelled = true;
              upstream.dispose();
              queue.clear();
              errors.addThrowable(ex);
              Throwable ex2 = errors.terminate();
              downstream.onError(ex2);
              return;
            }

            // A Callable inner source is evaluated in place without subscribing, and a null result
            // is skipped. A throw is recorded, and continue skips the counter decrement so the
            // loop polls the next item at once.
            if (o instanceof Callable) {
              Object v;

              try {
                v = ((Callable<?>) o).call();
              } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                errors.addThrowable(ex);
                continue;
              }

              if (v != null && !cancelled) {
                downstream.onNext(v);
              }

              continue;
            } else {
              innerActive = true;
              o.subscribe(inner);
            }
          }
        }

        if (decrementAndGet() == 0) {
          break;
        }
      }
    }

    static final class InnerObserver
        extends AtomicReference
        implements Observer {

      final Observer downstream;
      final FlatMapOperator.ConcatMapSubscriber parent;

      InnerObserver(Observer downstream, FlatMapOperator.ConcatMapSubscriber parent) {
        this.downstream = downstream;
        this.parent = parent;
      }

      @Override
      public void onSubscribe(Disposable d) {
        DisposableHelper.replace(this, d);
      }

      @Override
      public void onNext(Object t) {
        downstream.onNext(t);
      }

      @Override
      public void onError(Throwable t) {
        FlatMapOperator.ConcatMapSubscriber p = parent;
        // Unless errors are delayed, the upstream is cancelled; either way, the next drain decides
        // when the error is delivered.
        if (p.errors.addThrowable(t)) {
          if (!p.delayErrors) {
            p.upstream.dispose();
          }
          p.innerActive = false;
          p.drain();
        } else {
          RxJavaPlugins.onError(t);
        }
      }

      @Override
      public void onComplete() {
        FlatMapOperator.ConcatMapSubscriber p = parent;
        // Clearing the flag lets drain move on to the next queued item.
        p.innerActive = false;
        p.drain();
      }

      void dispose() {
        DisposableHelper.dispose(this);
      }
    }
  }
}
