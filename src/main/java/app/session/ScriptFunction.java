/*
 * Single-method contract that takes an argument map, two Function2 callbacks and a Continuation,
 * and returns an untyped result.
 */
package app.session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.Map;

public interface ScriptFunction {

    Object invoke(
            Map arguments,
            Function2 logger,
            Function2 session,
            Continuation context);
}
