/*
 * Notified after a host has attached or detached a toggle's view.
 */
package app.overlay;

import app.view.toggle.Toggle;

public interface PresenterListener {

    void onHidden(Toggle presenter);

    void onShown(Toggle presenter);
}
