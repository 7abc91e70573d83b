/*
 * Builds an InstanceHolder from a provided Context and a provided instance; every get call asks
 * both providers again and returns a new holder.
 */
package providers;

import android.content.Context;

import di.Factory;
import inject.Provider;

public final class InstanceHolderFactory implements Factory {
	private final Provider contextProvider;
	private final Provider instanceProvider;

	public InstanceHolderFactory(Provider contextProvider, Provider instanceProvider) {
		this.contextProvider = contextProvider;
		this.instanceProvider = instanceProvider;
	}

	public static InstanceHolderFactory create(Provider contextProvider, Provider instanceProvider) {
		return new InstanceHolderFactory(contextProvider, instanceProvider);
	}

	public static InstanceHolder newInstance(Context context, Object instance) {
		// The instance must be a ResolvedInstance, or the cast throws ClassCastException.
		return new InstanceHolder(context, (ResolvedInstance)instance);
	}

	@Override
	public InstanceHolder get() {
		return newInstance((Context)this.contextProvider.get(), this.instanceProvider.get());
	}
}
