package app.assist;

import android.graphics.Point;
import android.view.View;

import core.observable.Listenable;

import navigation.NavigationMode;

public interface AssistPresenterContract extends Listenable {

    /**
     * Whether the floating button is switched on.
     */
    boolean isOverlayActive();

    void refreshState();

    /**
     * The assist settings were opened; the return is checked in onResumeSettingsCheck.
     */
    void markPendingEnable();

    void requestDataPrivacy();

    /**
     * Returns true when back was consumed by moving to a previous state.
     */
    boolean handleBackPress();

    /**
     * The way the assistant is summoned on this device, for the hint on the enabled scene.
     */
    NavigationMode createOverlay(View source);

    void requestEnable();

    AssistState getState();

    /**
     * Run on resume. It may report the assist app not set, then clears the pending flag.
     */
    void onResumeSettingsCheck();

    /**
     * Switches the floating button on or off, placing it at the given window point.
     */
    boolean onTouchPositioned(boolean active, Point position);

    void requestSummonAlternatives();
}
