/*
 * Holds one Disposable in an AtomicReference and delegates to DisposableHelper: replace swaps in a
 * new one without disposing the old, dispose disposes the current one, and isDisposed inspects it.
 */
package app.disposables;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

public final class AtomicDisposable extends AtomicReference implements Disposable {

	@Override
	public void dispose() {
		DisposableHelper.dispose(this);
	}

	public boolean replace(Disposable disposable) {
		return DisposableHelper.replace(this, disposable);
	}

	@Override
	public boolean isDisposed() {
		return DisposableHelper.isDisposed((Disposable) get());
	}

}
