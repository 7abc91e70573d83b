package wa;

/**
 * Extends Subscriber and declares no members of its own.
 */
public interface b_2 extends org.reactivestreams.Subscriber {
}
