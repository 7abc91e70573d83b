/*
 * Holds a boolean under the object's lock and calls the abstract notifyListener for each
 * registered listener. Listeners are notified only when setEnabled changes the value, and the
 * calls run synchronously while the lock is held.
 */
package core.observable;

public abstract class BooleanObservable extends ListenerRegistry {

    private boolean enabled;

    public BooleanObservable(boolean enabled) {

        this.enabled = enabled;
    }

    public synchronized boolean getEnabled() {
        return enabled;
    }

    protected abstract void notifyListener(Object listener, boolean enabled);

    public synchronized void setEnabled(boolean enabled) {

        if (this.enabled != enabled) {
            this.enabled = enabled;

            for (Object listener : getListeners()) {
                notifyListener(listener, this.enabled);
            }
        }
    }
}
