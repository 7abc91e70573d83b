/*
 * Base for operators that keep an upstream ObservableSource and subscribe their own observer to
 * it.
 */
package observable.operators;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

abstract class SourceOperator extends Observable {

  protected final ObservableSource source;

  SourceOperator(final ObservableSource source) {
    this.source = source;
  }

}
