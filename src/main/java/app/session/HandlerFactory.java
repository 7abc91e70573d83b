/*
 * Provider that builds a new SessionHandler on each get from two wrapped providers.
 */
package app.session;

public final class HandlerFactory implements r6.b_2 {
    private final rb.a_2 provider;
    private final rb.a_2 executorProvider;

    public HandlerFactory(rb.a_2 provider, rb.a_2 executorProvider) {
        this.provider = provider;
        this.executorProvider = executorProvider;
    }

    public static HandlerFactory of(rb.a_2 provider, rb.a_2 executorProvider) {
        return new HandlerFactory(provider, executorProvider);
    }

    public static SessionHandler create(p6.b_2 appDetails, vb.g_2 coroutineContext) {
        return new SessionHandler(appDetails, coroutineContext);
    }

    @Override
    public SessionHandler get() {
        // The value of executorProvider is passed as the vb.g_2 argument; the argument order must
        // match create's parameters.
        return create((p6.b_2) provider.get(), (vb.g_2) executorProvider.get());
    }
}
