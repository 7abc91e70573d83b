/*
 * Null-safe emptiness checks: null and zero-length text both count as empty, anything else does
 * not.
 */
package app.util2;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }
}
