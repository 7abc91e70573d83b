package cachestore;

import java.util.HashMap;
import java.util.Map;

/**
 * Map-backed store of cached values. A value already stored under a key is kept, so put returns
 * the value that stays in the store.
 */
public class CacheStore {
    private final Map values = new HashMap();

    public synchronized Object get(CacheKey key) {
        return values.get(key);
    }

    public synchronized Object put(CacheKey key, Object value) {
        Object stored = values.putIfAbsent(key, value);
        return stored != null ? stored : value;
    }

    public synchronized void clear() {
        values.clear();
    }
}
