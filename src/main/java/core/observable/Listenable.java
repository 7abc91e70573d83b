/*
 * Contract for adding and removing listeners; each call reports whether anything changed.
 */
package core.observable;

public interface Listenable<L> {
    boolean unregister(L listener);

    boolean register(L listener);
}
