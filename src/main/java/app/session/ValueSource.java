package app.session;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface ValueSource {
    // Default implementation of evaluate: does nothing.
    abstract class Defaults {
        public static Object resolveDefault(ValueSource valueSource, Continuation continuation) {
            // Ignores both arguments and returns Unit.INSTANCE at once.
            return Unit.INSTANCE;
        }
    }

    Object evaluate(Continuation continuation);

    Boolean getFlag();

    Double getScale();

    Duration getPayload();
}
