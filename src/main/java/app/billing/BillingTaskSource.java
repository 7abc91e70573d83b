/*
 * Serves product lists and query results from a ProductClient that arrives through a Deferred. The
 * constructor caches the client once the Deferred completes, so load answers at once, with a null
 * result until then, while execute waits on the Deferred itself.
 */
package app.billing;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

import app.errors.StringBasedError;
import async.Deferred;
import client.ProductClient;
import errors.TransientException;
import tasks.TaskSource;

public class BillingTaskSource implements TaskSource
{
	private final Deferred source;
	private final AtomicReference client;

	public BillingTaskSource(Deferred source)
	{
		this.source = source;
		this.client = new AtomicReference();

		source.addCallback(r -> client.set((ProductClient)r.get()));
	}

	private static boolean isRetryable(Exception e)
	{
		return e instanceof TransientException ||
			e instanceof StringBasedError;
	}

	@Override
	public void load(boolean forceRefresh, ResultCallback callback)
	{
		ProductClient c = (ProductClient)client.get();
		if (c != null)
		{
			c.fetchProducts(forceRefresh)
				.addOnSuccessListener(r -> callback.onResult(r.getProducts()))
				.addOnFailureListener(e ->
				{
					// Transient and string-based errors are reported as a null result rather than
					// an error, so the caller sees no products instead of a failure.
					if (isRetryable(e))
					{
						callback.onResult(null);
					}
					else
					{
						callback.onError(e.getMessage());
					}
				});
		}
		else
		{
			callback.onResult(null);
		}
	}

	@Override
	public void execute(ExecutorService executor, ExecutionCallback callback)
	{
		source.addCallback(r ->
		{
			ProductClient c = (ProductClient)r.get();
			c.query(h -> executor.execute(() -> callback.onResult(h.result())));
		});
	}
}
