/*
 * Kotlin Function subtype whose apply maps arguments of types T, U and V to an R.
 */
package callbacks;

import kotlin.Function;

public interface TriFunction<T, U, V, R> extends Function<R> {
    R apply(T t, U u, V v);
}
