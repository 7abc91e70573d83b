/*
 * Declares an owner-aware lock whose lock call takes a Continuation, plus static helpers that
 * apply an omitted-owner bitmask before delegating.
 */
package concurrency;

import kotlin.coroutines.Continuation;

public interface Mutex {
	public boolean tryLock(Object owner);

	public boolean isLocked();

	public void unlock(Object owner);

	/**
	 * Takes the caller's Continuation and returns an Object result instead of blocking.
	 */
	public Object lock(Object owner, Continuation continuation);
	
	
/**
 * A non-null marker is rejected with UnsupportedOperationException before any lock call is made.
 */
public abstract class MutexDefaults {
    // Bit 0 of mask marks an omitted owner, which then defaults to null.
    public static boolean tryLock(Mutex self, Object owner, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
        } else {
            if ((mask & 1) != 0) {
                owner = null;
            }

            return self.tryLock(owner);
        }
    }

    public static void unlock(Mutex self, Object owner, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
        } else {
            if ((mask & 1) != 0) {
                owner = null;
            }

            self.unlock(owner);
        }
    }
}	
	
	
}
