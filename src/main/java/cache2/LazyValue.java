/*
 * Computes the value on the first get and reuses it; a null result is recomputed next call.
 */
package cache2;

import java.util.function.Supplier;

public abstract class LazyValue implements Supplier {

    protected Object value;

    @Override
    public Object get() {
       if (value == null) {
           value = create();
       }
       return value;
    }

    protected abstract Object create();
}
