package callbacks;

import lambdas.LambdaFunction;

public interface Producer<R> extends LambdaFunction {
    /**
     * Takes no arguments; each invoke call yields one R.
     */
    R invoke();
}
