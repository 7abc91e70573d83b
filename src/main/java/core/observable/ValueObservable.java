/*
 * Raw-typed counterpart that starts from a constructor value. setValue stores the new value and
 * notifies every listener synchronously under the lock, with no equality check.
 */
package core.observable;

public abstract class ValueObservable extends ListenerRegistry {

    private Object value;

    public ValueObservable(Object value) {

        this.value = value;
    }

    public synchronized Object getValue() {
        return value;
    }

    protected abstract void notifyListener(Object listener, Object value);

    public synchronized void setValue(Object value) {

        this.value = value;

        for (Object listener : getListeners()) {
            notifyListener(listener, value);
        }
    }
}
