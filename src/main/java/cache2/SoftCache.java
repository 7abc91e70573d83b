/*
 * Holds the cached value in a SoftReference, which the collector clears only under memory
 * pressure.
 */
package cache2;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public abstract class SoftCache extends ReferenceCache {

    @Override
    protected Reference createReference(Object o) {
        return new SoftReference(o);
    }
}
