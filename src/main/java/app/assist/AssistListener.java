/*
 * Callbacks for a new assist screen state, or the assist service unset.
 */
package app.assist;

public interface AssistListener {

    void onSceneChanged(AssistState state);

    void onAssistServiceNotSet();
}
