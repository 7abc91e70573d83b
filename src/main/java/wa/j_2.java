/*
 * Single-method hook that receives an h_2 through a.
 */
package wa;

public interface j_2 {

    void a(h_2 emitter);
}
