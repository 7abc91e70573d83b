/*
 * Callback taking a Disposable, each value, an error, and completion.
 */
package wa;

public interface e_2 {

	void b(io.reactivex.disposables.Disposable disposable);

	void onNext(Object value);

	void onError(Throwable error);

	void onComplete();

}
