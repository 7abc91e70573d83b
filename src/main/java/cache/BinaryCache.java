/*
 * Memoises a two-argument lookup: apply keys the store by both arguments and runs the lookup only
 * on a miss.
 */
package cache;

import cachestore.CacheKey;
import cachestore.CacheStore;

public class BinaryCache extends CacheBase {
    private final BinaryLookup lookup;

    BinaryCache(CacheStore cacheStore, BinaryLookup lookup) {
        super(cacheStore);
        this.lookup = lookup;
    }

    public Object apply(Object a, Object b) {
        return getOrCompute(new CacheKey(a, b), () -> lookup.compute(a, b));
    }

    public interface BinaryLookup {

        Object compute(Object a, Object b);

    }

}
