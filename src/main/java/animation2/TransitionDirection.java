/*
 * Names the two directions a view transition runs: shown or hidden.
 */
package animation2;

public enum TransitionDirection {
    In,
    Out
}
