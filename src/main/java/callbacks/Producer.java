/*
 * Kotlin Function subtype with a no-argument invoke that returns an R.
 */
package callbacks;

import kotlin.Function;

public interface Producer<R> extends Function<R> {
    R invoke();
}
