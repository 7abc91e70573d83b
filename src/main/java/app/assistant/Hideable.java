/*
 * Declares a hide operation that takes a callback to run once hiding finishes; AssistantView
 * passes null when it needs none.
 */
package app.assistant;

public interface Hideable {
    void hide(Runnable onHidden);
}
