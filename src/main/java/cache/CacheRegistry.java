/*
 * Factory for the three cache kinds. It records each new cache in a shared list of weak
 * references, so the registry does not keep caches alive, and prunes cleared references on every
 * creation.
 */
package cache;

import cachestore.CacheStore;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public interface CacheRegistry {

    /**
     * As an interface field this is static and final. Copy-on-write gives the stream in
     * purgeCleared a snapshot, so an add during a purge does not disturb it.
     */
    CopyOnWriteArrayList<WeakReference<CacheBase>> references = new CopyOnWriteArrayList();

    // Drops references whose caches have already been garbage collected.
    private static void purgeCleared() {
        // Cleared references are collected first and then removed in one call, rather than removed
        // while streaming.
        references.removeAll(references.stream().filter(ref -> ref.get() == null).collect(Collectors.toList()));
    }

    static BinaryCache createBinary(CacheStore cacheStore, BinaryCache.BinaryLookup lookup) {
        BinaryCache cache = new BinaryCache(cacheStore, lookup);
        references.add(new WeakReference<>(cache));
        // The new cache is still strongly held here, so the purge never drops its own reference.
        purgeCleared();
        return cache;
    }

    static TernaryCache createTernary(CacheStore cacheStore, TernaryCache.TernaryLookup lookup) {
        TernaryCache cache = new TernaryCache(cacheStore, lookup);
        references.add(new WeakReference<>(cache));
        purgeCleared();
        return cache;
    }

    static UnaryCache createUnary(CacheStore cacheStore, UnaryCache.UnaryLookup lookup) {
        UnaryCache cache = new UnaryCache(cacheStore, lookup);
        references.add(new WeakReference<>(cache));
        purgeCleared();
        return cache;
    }

}
