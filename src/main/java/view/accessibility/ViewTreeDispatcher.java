/*
 * Holds tree-change listeners and offers static helpers that register or unregister a listener on
 * a tree's dispatcher only when the tree is not null, reporting whether the call was made.
 */
package view.accessibility;

import core.observable.ListenerRegistry;

public class ViewTreeDispatcher extends ListenerRegistry {
    /**
     * Shared dispatcher whose register throws an Error, so adding a listener to a tree that
     * returns it fails loudly.
     */
    public static final ViewTreeDispatcher DEFAULT = new UnsupportedDispatcher();

    public static boolean addListener(ViewTree viewTree, ViewTreeListener listener) {
        if (viewTree != null) {
            viewTree.getEventDispatcher().register(listener);
            return true;
        } else {
            return false;
        }
    }

    public static boolean removeListener(ViewTree viewTree, ViewTreeListener listener) {
        if (viewTree != null) {
            viewTree.getEventDispatcher().unregister(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Either tree may be null: a null old tree skips the removal and a null new tree skips the
     * adding.
     */
    public static void moveListener(ViewTree oldTree, ViewTree newTree, ViewTreeListener listener) {
        removeListener(oldTree, listener);
        addListener(newTree, listener);
    }

    public interface ViewTreeListener {
        void onTreeChanged(ViewTree viewTree);
    }

    /**
     * Only register is overridden, so unregister keeps the inherited behaviour.
     */
    private static class UnsupportedDispatcher extends ViewTreeDispatcher {
        @Override
        public boolean register(Object listener) {
            return rejectListener((ViewTreeListener)listener);
        }

        public boolean rejectListener(ViewTreeListener listener) {
            throw new Error("Not supported operation");
        }
    }
}
