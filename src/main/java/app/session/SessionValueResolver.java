/*
 * Contract that resolves values from a SessionConfig and exposes them through typed getters.
 */
package app.session;

public interface SessionValueResolver {

    Object resolve(SessionConfig sessionConfig, vb.d_2 continuation);

    Double getDoubleValue();

    Integer getIntValue();

    boolean isEnabled();

    Boolean getBooleanValue();
}
