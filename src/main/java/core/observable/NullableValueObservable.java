/*
 * Holds a value that is null until first set. Every setValue notifies all listeners under the
 * lock, even when the value has not changed.
 */
package core.observable;

public abstract class NullableValueObservable<L, V> extends ListenerRegistry<L> {

    private V value;

    public synchronized V getValue() {
        return value;
    }

    protected abstract void notifyListener(L listener, V value);

    public synchronized void setValue(V value) {

        this.value = value;

        for (L listener : getListeners()) {
            notifyListener(listener, value);
        }
    }
}
