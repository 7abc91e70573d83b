package wa;

/**
 * Observer-style callbacks: b receives a disposable; onNext, onError, onComplete carry signals.
 */
public interface e_2 {

	void b(za.b_2 disposable);

	void onNext(Object value);

	void onError(Throwable error);

	void onComplete();

}
