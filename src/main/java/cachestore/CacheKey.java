package cachestore;

import java.util.Arrays;

/**
 * Key made of the arguments of one cache request, compared by value.
 */
public final class CacheKey {
    private final Object[] parts;

    public CacheKey(Object... parts) {
        this.parts = parts;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && Arrays.equals(parts, ((CacheKey) o).parts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }

    @Override
    public String toString() {
        return Arrays.toString(parts);
    }
}
