/*
 * Callback receiving a Disposable, a success value, or an error.
 */
package wa;

public interface i_2 {

    void b(io.reactivex.disposables.Disposable disposable);

    void onSuccess(Object value);

    void onError(Throwable error);

}
