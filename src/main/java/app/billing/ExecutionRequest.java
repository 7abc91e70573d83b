/*
 * Holds an executor and an execution callback together as final fields set once by the
 * constructor.
 */
package app.billing;

import java.util.concurrent.ExecutorService;

import tasks.TaskSource;

public final class ExecutionRequest
{
	public final ExecutorService executor;
	public final TaskSource.ExecutionCallback callback;

	public ExecutionRequest(ExecutorService executor, TaskSource.ExecutionCallback callback)
	{
		this.executor = executor;
		this.callback = callback;
	}
}
