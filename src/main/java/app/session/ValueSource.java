package app.session;

import sb.v_2;

public interface ValueSource {
    // Default implementation of evaluate: does nothing.
    abstract class Defaults {
        public static Object resolveDefault(ValueSource valueSource, vb.d_2 continuation) {
            // Ignores both arguments and returns v_2.a at once.
            return v_2.a;
        }
    }

    Object evaluate(vb.d_2 continuation);

    Boolean getFlag();

    Double getScale();

    mc.a_2 getPayload();
}
