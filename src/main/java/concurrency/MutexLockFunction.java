/*
 * Adapts a three-argument callback to SemaphoreImpl.registerLock on the held mutex, with a null
 * owner and the last two arguments.
 */
package concurrency;

import androidx.appcompat.app.r_2;

import callbacks.TriFunction;

public final class MutexLockFunction implements TriFunction {
   public final SemaphoreImpl mutex;

   public MutexLockFunction(SemaphoreImpl mutex) {
	   this.mutex = mutex;
   }

@Override
public final Object apply(Object p1, Object p2, Object p3) {
	SemaphoreImpl mutex = this.mutex;
	r_2.a(p1);
   return SemaphoreImpl.registerLock(mutex, null, p2, p3);
}
}
