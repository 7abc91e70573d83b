package app.disposables;

import io.reactivex.disposables.Disposable;

/**
 * A container owns what it holds: add after disposal disposes the argument at once, and remove
 * hands ownership back to the caller.
 */
public interface DisposableContainer {
	/**
	 * Adds a disposable to this container or disposes the disposable if the container has been disposed.
	 * @param disposable the disposable to add
	 * @return true if the operation was successful, false if the container has been disposed
	 */
	boolean add(Disposable disposable);

	/**
	 * Removes (but does not dispose) the disposable if it is part of this container.
	 * @param disposable the disposable to remove
	 * @return true if the operation was successful
	 */
	boolean remove(Disposable disposable);

	/**
	 * Removes and disposes the disposable if it is part of this container.
	 * @param disposable the disposable to remove and dispose
	 * @return true if the operation was successful
	 */
	boolean removeAndDispose(Disposable disposable);
}
