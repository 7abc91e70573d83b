/*
 * Provider that combines the values of two ValueSource providers into a new CombinedValueSource on
 * each get.
 */
package app.session;

public final class DualSourceFactory implements r6.b_2 {
    private final rb.a_2 firstProvider;
    private final rb.a_2 secondProvider;

    public DualSourceFactory(rb.a_2 firstProvider, rb.a_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static DualSourceFactory of(rb.a_2 firstProvider, rb.a_2 secondProvider) {
        return new DualSourceFactory(firstProvider, secondProvider);
    }

    public static CombinedValueSource create(ValueSource valueSource, ValueSource valueSource2) {
        return new CombinedValueSource(valueSource, valueSource2);
    }

    @Override
    public CombinedValueSource get() {
        // Order matters: firstProvider's value becomes the first constructor argument, and a value
        // that is not a ValueSource throws ClassCastException.
        return create(
                (ValueSource) firstProvider.get(),
                (ValueSource) secondProvider.get());
    }
}
