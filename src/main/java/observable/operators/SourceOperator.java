package observable.operators;

import app.async.Observable;
import app.async.ObservableSource;

/**
 * Base for operators that wrap a single upstream ObservableSource.
 */
abstract class SourceOperator extends Observable {

  protected final ObservableSource source;

  SourceOperator(final ObservableSource source) {
    this.source = source;
  }

}
