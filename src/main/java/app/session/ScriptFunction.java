package app.session;

import callbacks.p_2;

import java.util.Map;

public interface ScriptFunction {

    /**
     * Arguments arrive as a raw Map, so their types are unchecked.
     */
    Object invoke(
            Map arguments,
            p_2 logger,
            p_2 session,
            vb.d_2 context);
}
