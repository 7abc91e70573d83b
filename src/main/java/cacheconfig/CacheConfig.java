package cacheconfig;

import cachestore.CacheKey;
import cachestore.CacheStore;

import com.jw.base.utils.log.Logger;

/**
 * A cache store that logs its hits and misses at the given level, tagged with the cache's name.
 */
public class CacheConfig extends CacheStore {
    protected final Logger level;
    protected final String name;

    public CacheConfig(Logger level, String name) {
        this.level = level;
        this.name = name;
    }

    @Override
    public Object get(CacheKey key) {
        Object value = super.get(key);
        Logger.log(level, name, (value != null ? "hit: " : "miss: ") + key);
        return value;
    }
}
