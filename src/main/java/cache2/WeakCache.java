/*
 * Holds the cached value in a WeakReference, so it is re-created after collection.
 */
package cache2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakCache extends ReferenceCache {

    @Override
    protected Reference createReference(Object value) {
        return new WeakReference(value);
    }
}
