package core.observable;

public interface Listenable {
    /**
     * Implementations report through the returned boolean whether the listener set changed.
     */
    boolean unregister(Object listener);

    boolean register(Object listener);
}
