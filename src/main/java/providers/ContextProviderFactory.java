/*
 * Builds a ResolvedInstance from three providers: a Context, a Dispatcher and a configuration
 * Dispatcher. Every get call pulls fresh values from all three providers and constructs a new
 * instance.
 */
package providers;

import android.content.Context;

import di.Factory;
import dispatch.Dispatcher;
import inject.Provider;

public final class ContextProviderFactory implements Factory {
    private final Provider contextProvider;
    private final Provider dispatcherProvider;
    private final Provider configProvider;

    public ContextProviderFactory(Provider contextProvider, Provider dispatcherProvider, Provider configProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configProvider = configProvider;
    }

    public static ContextProviderFactory create(Provider contextProvider, Provider dispatcherProvider, Provider configProvider) {
        return new ContextProviderFactory(contextProvider, dispatcherProvider, configProvider);
    }

    /**
     * Constructs directly from given values, so callers can bypass the providers.
     */
    public static ResolvedInstance newInstance(Context context, Dispatcher dispatcher, Dispatcher configDispatcher) {
        return new ResolvedInstance(context, dispatcher, configDispatcher);
    }

    @Override
    public ResolvedInstance get() {
        return newInstance(
            (Context)this.contextProvider.get(),
            (Dispatcher)this.dispatcherProvider.get(),
            (Dispatcher)this.configProvider.get()
        );
    }
}
