/*
 * Base of the caches: holds the store and implements get-or-compute against it.
 */
package cache;

import cachestore.CacheKey;
import cachestore.CacheStore;

public abstract class CacheBase {
    private final CacheStore cacheStore;

    protected CacheBase(CacheStore cacheStore) {
        this.cacheStore = cacheStore;
    }

    public void clear() {
        cacheStore.clear();
    }

    /**
     * A null from the store counts as a miss, so a loader that returns null runs again on every
     * request. On a miss, the value returned by put is passed back, not res itself.
     */
    protected Object getOrCompute(CacheKey key, Loader loader) {
        Object res = cacheStore.get(key);
        if (res == null) {
            res = loader.load();
            return cacheStore.put(key, res);
        }
        return res;
    }

    public interface Loader {

        Object load();

    }

}
