/*
 * Implements TaskSource on top of a Deferred without keeping a client: load always reports a null
 * result, and execute acts only once the Deferred completes.
 */
package app.billing;

import androidx.appcompat.app.r_2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import async.Deferred;
import tasks.TaskSource;

public class ServiceTaskSource implements TaskSource
{
	private final Deferred source;
	private final AtomicReference pending;

	public ServiceTaskSource(Deferred source)
	{
		this.source = source;
		this.pending = new AtomicReference();

		source.addCallback(r ->
		{
			r_2.a(r.get());
			// Clears pending when the Deferred delivers, after its value has been handed to r_2.a.
			pending.set(null);
		});
	}

	@Override
	public void load(boolean forceRefresh, ResultCallback callback)
	{
		r_2.a(pending.get());
		callback.onResult(null);
	}

	@Override
	public void execute(ExecutorService executor, ExecutionCallback callback)
	{
		source.addCallback(r ->
		{
			r_2.a(r.get());
			new ExecutionRequest(executor, callback);
			throw null;
		});
	}
}
