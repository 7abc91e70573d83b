/*
 * Provider that builds a new ContextService on each get, taking the Context from the wrapped
 * provider; of and create are static shortcuts for the constructor and for direct construction.
 */
package app.session;

import android.content.Context;

public final class ContextServiceFactory implements r6.b_2 {
    private final rb.a_2 provider;

    public ContextServiceFactory(rb.a_2 provider) {
        this.provider = provider;
    }

    public static ContextServiceFactory of(rb.a_2 provider) {
        return new ContextServiceFactory(provider);
    }

    public static ContextService create(Context context) {
        return new ContextService(context);
    }

    @Override
    public ContextService get() {
        return create((Context) provider.get());
    }
}
