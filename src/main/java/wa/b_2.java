package wa;

/**
 * Extends gd.a_2 and declares no members of its own.
 */
public interface b_2 extends gd.a_2 {
}
