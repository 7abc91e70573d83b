/*
 * Keeps listeners in a CopyOnWriteArrayList, so subclasses iterate over a snapshot and listeners
 * may register or unregister during notification. register refuses null and equal duplicates, and
 * getListeners returns the live list.
 */
package core.observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry<L> implements Listenable<L> {

    private final List<L> listeners = new CopyOnWriteArrayList<>();

    @Override
    public boolean unregister(L listener) {
        return listeners.remove(listener);
    }

    @Override
    public boolean register(L listener) {
        if (listener == null || listeners.contains(listener)) {
            return false;
        }

        listeners.add(listener);
        return true;
    }

    public final List<L> getListeners() {
        return listeners;
    }

    public void clear() {
        listeners.clear();
    }
}
