/*
 * Converts SessionConfig through the e0_2 interface: b decodes JSON text read from a stream, c
 * encodes a config and writes it, and a supplies an all-null default. Because the constructor is
 * private, the shared instance field is the only object.
 */
package app.session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import r0.e0_2;

import sb.v_2;

public final class SessionConfigSerializer implements e0_2 {
    public static final SessionConfigSerializer instance = new SessionConfigSerializer();
    /**
     * All five fields are null; a returns this same object on each call.
     */
    private static final SessionConfig defaultConfig = new SessionConfig(null, null, null, null, null);

    private SessionConfigSerializer() {
    }

    // Reads a JSON-encoded session config from the stream.
    @Override
    public Object b(InputStream inputStream, vb.d_2 continuation) throws r0.d_2 {
        try {
            dd.b_2 format = dd.b_2.d;
            String json = lc.f_2.j(bc.a_2.c(inputStream));
            format.d();
            return format.a(SessionConfig.Companion.serializer(), json);
        } catch (Exception e) {
            // Any failure while reading or decoding is wrapped in r0.d_2, so callers face a single
            // exception type.
            throw new r0.d_2("Cannot parse session configs", e);
        }
    }

    // Writes the session config to the stream.
    @Override
    public Object c(Object obj, OutputStream outputStream, vb.d_2 continuation) throws IOException {
        return writeSessionConfig((SessionConfig) obj, outputStream, continuation);
    }

    // Config used when nothing has been stored yet.
    @Override
    public SessionConfig a() {
        return defaultConfig;
    }

    public Object writeSessionConfig(SessionConfig sessionConfig, OutputStream outputStream, vb.d_2 continuation) throws IOException {
        outputStream.write(lc.f_2.k(dd.b_2.d.b(SessionConfig.Companion.serializer(), sessionConfig)));
        // The write finishes before returning, the continuation is not used, and the constant
        // v_2.a is returned as the result.
        return v_2.a;
    }
}
