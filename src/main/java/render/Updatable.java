package render;

/**
 * Something that applies its pending changes on demand.
 */
public interface Updatable {

    /**
     * Returns true when something changed.
     */
    boolean update();
}
