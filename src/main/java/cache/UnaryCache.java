/*
 * Memoises a one-argument lookup, keyed by that argument; the lookup runs only on a miss.
 */
package cache;

import cachestore.CacheKey;
import cachestore.CacheStore;

public class UnaryCache extends CacheBase {
    private final UnaryLookup lookup;

    UnaryCache(CacheStore cacheStore, UnaryLookup lookup) {
        super(cacheStore);
        this.lookup = lookup;
    }

    public Object apply(Object a) {
        return getOrCompute(new CacheKey(a), () -> lookup.compute(a));
    }

    public interface UnaryLookup {

        Object compute(Object a);

    }

}
