/*
 * Provider that assembles a new SessionService on each get from five wrapped providers, casting
 * each value to the matching parameter type of create.
 */
package app.session;

import p6.w0_2;

public final class ServiceFactory implements r6.b_2 {
    private final rb.a_2 runtimeProvider;
    private final rb.a_2 identityProvider;
    private final rb.a_2 appDetailsProvider;
    private final rb.a_2 scriptFunctionProvider;
    private final rb.a_2 resolverProvider;

    public ServiceFactory(rb.a_2 runtimeProvider, rb.a_2 identityProvider, rb.a_2 appDetailsProvider, rb.a_2 scriptFunctionProvider, rb.a_2 resolverProvider) {
        this.runtimeProvider = runtimeProvider;
        this.identityProvider = identityProvider;
        this.appDetailsProvider = appDetailsProvider;
        this.scriptFunctionProvider = scriptFunctionProvider;
        this.resolverProvider = resolverProvider;
    }

    public static ServiceFactory of(rb.a_2 runtimeProvider, rb.a_2 identityProvider, rb.a_2 appDetailsProvider, rb.a_2 scriptFunctionProvider, rb.a_2 resolverProvider) {
        return new ServiceFactory(runtimeProvider, identityProvider, appDetailsProvider, scriptFunctionProvider, resolverProvider);
    }

    public static SessionService create(w0_2 runtime, h6.e_2 identity, p6.b_2 appDetails, ScriptFunction scriptFunction, SessionValueResolver sessionValueResolver) {
        return new SessionService(runtime, identity, appDetails, scriptFunction, sessionValueResolver);
    }

    @Override
    public SessionService get() {
        // Values are read and cast in a fixed order that must match SessionService's constructor:
        // runtime, identity, app details, script function, resolver. Each get calls all five
        // providers, so a service shares an instance with earlier ones only where a provider
        // returns the same object; a value of the wrong type throws ClassCastException here.
        return create((w0_2) runtimeProvider.get(), (h6.e_2) identityProvider.get(), (p6.b_2) appDetailsProvider.get(), (ScriptFunction) scriptFunctionProvider.get(), (SessionValueResolver) resolverProvider.get());
    }
}
