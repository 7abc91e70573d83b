/*
 * Accepts a success value, or an error through b, which returns a boolean.
 */
package wa;

public interface h_2 {

    void onSuccess(Object value);

    boolean b(Throwable error);
}
