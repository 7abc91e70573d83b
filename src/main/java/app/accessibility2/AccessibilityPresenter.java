package app.accessibility2;

import core.observable.Listenable;

public interface AccessibilityPresenter extends Listenable {

    void refreshState();

    /**
     * The settings with accessibility services were opened, and we should watch the return in order to
     * show the dialog when user returns to the app with the service not set.
     */
    void onSettingsOpened();

    /**
     * The data privacy scene behind the curtain :)
     */
    void showDataPrivacy();

    /**
     * Returns true when back was consumed by moving to a previous state.
     */
    boolean handleBack();

    /**
     * Start the enabling scene
     */
    void startEnabling();

    AccessibilityState getState();

    /**
     * Run on resume. It may request the not-set dialog, then clears the settings-opened flag.
     */
    void checkSettingsReturn();
}
