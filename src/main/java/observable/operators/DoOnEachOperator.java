/*
 * Wraps an upstream source so that each subscriber receives a DoOnEachObserver. That observer runs
 * the item, error and completion callbacks before forwarding each signal downstream, then runs the
 * after-terminate action. It also serves as the downstream's Disposable, delegating to the
 * upstream one.
 */
package observable.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Calls various callbacks in relation to the lifecycle of the base Observable.
 */
public final class DoOnEachOperator extends SourceOperator {

  final Consumer onNextConsumer;
  final Consumer onErrorConsumer;
  final Action onCompleteAction;
  final Action onAfterTerminate;

  public DoOnEachOperator(ObservableSource source,
      Consumer onNextConsumer,
      Consumer onErrorConsumer,
      Action onCompleteAction,
      Action onAfterTerminate) {
    super(source);
    this.onNextConsumer = onNextConsumer;
    this.onErrorConsumer = onErrorConsumer;
    this.onCompleteAction = onCompleteAction;
    this.onAfterTerminate = onAfterTerminate;
  }

  @Override
  public void subscribeActual(Observer t) {
    source.subscribe(new DoOnEachObserver(t, onNextConsumer, onErrorConsumer, onCompleteAction, onAfterTerminate));
  }

  static final class DoOnEachObserver implements Observer, Disposable {
    final Observer downstream;
    final Consumer onNextConsumer;
    final Consumer onErrorConsumer;
    final Action onCompleteAction;
    final Action onAfterTerminate;

    Disposable upstream;

    /**
     * Set once a terminal signal is accepted; later items and completions are dropped, and later
     * errors go to the global handler.
     */
    boolean done;

    DoOnEachObserver(Observer actual,
        Consumer onNext,
        Consumer onError,
        Action onComplete, Action onAfterTerminate) {
      this.downstream = actual;
      this.onNextConsumer = onNext;
      this.onErrorConsumer = onError;
      this.onCompleteAction = onComplete;
      this.onAfterTerminate = onAfterTerminate;
    }

    @Override
    public void onSubscribe(Disposable d) {
      // validate rejects a second subscription, keeping the first upstream.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onNext(Object t) {
      if (done) {
        return;
      }

      // A failing item callback cancels the upstream and turns the item into an error, so the
      // downstream never sees that item.
      try {
        onNextConsumer.accept(t);
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        upstream.dispose();
        onError(e);
        return;
      }

      downstream.onNext(t);
    }

    @Override
    public void onError(Throwable t) {
      if (done) {
        RxJavaPlugins.onError(t);
        return;
      }
      done = true;

      // If the error callback throws, the downstream gets both throwables as one
      // CompositeException.
      try {
        onErrorConsumer.accept(t);
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        t = new CompositeException(t, ex);
      }

      downstream.onError(t);

      // Runs after the downstream has been told; its own failure can no longer be signalled
      // downstream, so it goes to RxJavaPlugins.
      try {
        onAfterTerminate.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
      }
    }

    @Override
    public void onComplete() {
      if (done) {
        return;
      }

      try {
        onCompleteAction.run();
      } catch (Throwable e) {
        Exceptions.throwIfFatal(e);
        onError(e);
        return;
      }

      // done is set only after the completion action succeeds, so a throwing action reaches
      // onError with done still false and is delivered as an error instead of a completion.
      done = true;

      downstream.onComplete();

      try {
        onAfterTerminate.run();
      } catch (Throwable ex) {
        Exceptions.throwIfFatal(ex);
        RxJavaPlugins.onError(ex);
      }
    }

    @Override
    public void dispose() {
      upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }

}
