/*
 * Callbacks the presenter sends to each registered view.
 */
package app.accessibility2;

public interface AccessibilityView {

    void onNotSetDialogRequested();

    void onStateChanged(AccessibilityState state);
}
