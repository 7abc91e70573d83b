package callbacks;

import lambdas.LambdaFunction;

public interface TriFunction<T, U, V, R> extends LambdaFunction {
    /**
     * Combines three inputs, passed in order t, u, v, into one R.
     */
    R apply(T t, U u, V v);
}
