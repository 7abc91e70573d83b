/*
 * A shared, stateless observable that completes each subscriber at once without emitting items. As
 * a ScalarCallable, the null from call marks it as empty, so operators that check for scalar
 * sources can skip subscribing.
 */
package observable.operators;

import io.reactivex.Observable;
import io.reactivex.Observer;
import app.disposables.EmptyDisposable;
import io.reactivex.internal.fuseable.ScalarCallable;

/**
 * Represents an empty ObservableSource instance.
 */
public final class EmptyObservable
    extends Observable
    implements ScalarCallable {

  public static final Observable INSTANCE = new EmptyObservable();

  private EmptyObservable() {
  }

  @Override
  protected void subscribeActual(Observer observer) {
    EmptyDisposable.completeObserver(observer);
  }

  @Override
  public Object call() {
    return null;
  }
}
