/*
 * Provider that builds a new SessionConfigStore on each get from three wrapped providers, casting
 * their values to vb.g_2, w0_2 and r0.i_2 in constructor order.
 */
package app.session;

import p6.w0_2;

public final class DependencyFactory implements r6.b_2 {
    private final rb.a_2 coroutineContextProvider;
    private final rb.a_2 runtimeProvider;
    private final rb.a_2 storeProvider;

    public DependencyFactory(rb.a_2 coroutineContextProvider, rb.a_2 runtimeProvider, rb.a_2 storeProvider) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.runtimeProvider = runtimeProvider;
        this.storeProvider = storeProvider;
    }

    public static DependencyFactory of(rb.a_2 coroutineContextProvider, rb.a_2 runtimeProvider, rb.a_2 storeProvider) {
        return new DependencyFactory(coroutineContextProvider, runtimeProvider, storeProvider);
    }

    public static SessionConfigStore create(vb.g_2 coroutineContext, w0_2 runtime, r0.i_2 store) {
        return new SessionConfigStore(coroutineContext, runtime, store);
    }

    @Override
    public SessionConfigStore get() {
        // All three providers are read on each call, so each store gets whatever they return at
        // that moment; a value of the wrong type fails here with ClassCastException.
        return create(
                (vb.g_2) coroutineContextProvider.get(),
                (w0_2) runtimeProvider.get(),
                (r0.i_2) storeProvider.get());
    }
}
