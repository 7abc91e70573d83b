/*
 * Passes on only the upstream items the predicate accepts, in both normal and fused queue mode.
 */
package observable.operators;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.internal.observers.BasicFuseableObserver;
import io.reactivex.functions.Predicate;

public final class FilterOperator extends SourceOperator {

  final Predicate predicate;

  public FilterOperator(ObservableSource source,
      Predicate predicate) {
    super(source);
    this.predicate = predicate;
  }

  @Override
  public void subscribeActual(Observer t) {
    source.subscribe(new FilterObserver(t, predicate));
  }

  static final class FilterObserver extends BasicFuseableObserver {
    final Predicate predicate;

    FilterObserver(Observer actual, Predicate predicate) {
      super(actual);
      this.predicate = predicate;
    }

    @Override
    public void onNext(Object t) {
      // Mode 0 tests each item directly; a throwing predicate ends the stream through fail.
      if (sourceMode == 0) {
        boolean b;

        try {
          b = predicate.test(t);
        } catch (Throwable e) {
          fail(e);
          return;
        }

        if (b) {
          downstream.onNext(t);
        }
      } else {
        // In fused mode the item stays in the queue, and the null only tells the downstream to
        // poll, which is where the predicate runs.
        downstream.onNext(null);
      }
    }

    @Override
    public int requestFusion(int mode) {
      return transitiveBoundaryFusion(mode);
    }

    @Override
    public Object poll() throws Exception {
      // Discards rejected items until one passes; a null from the queue means it is empty and is
      // returned as is.
      for (; ; ) {
        Object v = qd.poll();

        if (v == null || predicate.test(v)) {
          return v;
        }
      }
    }

  }
}
