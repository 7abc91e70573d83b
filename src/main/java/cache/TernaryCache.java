/*
 * Memoises a three-argument lookup the same way as BinaryCache, keyed by all three arguments.
 */
package cache;

import cachestore.CacheKey;
import cachestore.CacheStore;

public class TernaryCache extends CacheBase {
    private final TernaryLookup lookup;

    TernaryCache(CacheStore cacheStore, TernaryLookup lookup) {
        super(cacheStore);
        this.lookup = lookup;
    }

    public Object apply(Object a, Object b, Object c) {
        return getOrCompute(new CacheKey(a, b, c), () -> lookup.compute(a, b, c));
    }

    public interface TernaryLookup {

        Object compute(Object a, Object b, Object c);

    }

}
