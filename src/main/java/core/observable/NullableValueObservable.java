package core.observable;

public abstract class NullableValueObservable extends ListenerRegistry {

    /**
     * No constructor sets this, so it starts as null until the first setValue.
     */
    private Object value;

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
