package cacheconfig;

/**
 * The store of a cache keyed by three values, set up like the given config.
 */
public class TernaryCacheConfig extends CacheConfig {

    public TernaryCacheConfig(CacheConfig config) {
        super(config.level, config.name);
    }
}
