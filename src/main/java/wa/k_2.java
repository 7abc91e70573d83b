/*
 * Single-method hook that receives an i_2 observer through a.
 */
package wa;

public interface k_2 {

    void a(i_2 observer);
}
