package cache2;

public abstract class LazyValue implements ValueSupplier {

    protected Object value;

    @Override
    public Object get() {
       // A null result from create() is not kept; create() runs again on the next get().
       if (value == null) {
           value = create();
       }
       return value;
    }

    protected abstract Object create();
}
