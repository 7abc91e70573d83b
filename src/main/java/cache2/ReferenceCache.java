/*
 * Caches a created value behind a Reference chosen by subclasses; get creates and wraps it again
 * whenever no reference exists yet or the collector has cleared it.
 */
package cache2;

import java.lang.ref.Reference;
import java.util.function.Supplier;

abstract class ReferenceCache implements Supplier {

    protected Reference reference;

    protected abstract Object create();

    protected abstract Reference createReference(Object value);

    @Override
    public Object get() {
        Object value = reference == null ? null : reference.get();
        if (value == null) {
            value = create();
            reference = createReference(value);
        }
        return value;
    }
}
