/*
 * Holds the accessibility page's state and moves it in response to UI events and to the service
 * status read from AccessibilityHelper. Every change goes through setState, which notifies
 * registered views only when the value differs. A flag set when system settings are opened is
 * checked once on the next return to decide whether to request the not-set dialog.
 */
package app.accessibility2;

import app.accessibility.AccessibilityHelper;

import core.observable.ListenerRegistry;

import java.util.List;

public class AccessibilityStatePresenter extends ListenerRegistry implements AccessibilityPresenter {

    private AccessibilityState state = AccessibilityState.ServiceIsDisabled;
    private boolean settingsOpened = false;
    private final AccessibilityHelper accessibilityStatus;

    public AccessibilityStatePresenter(AccessibilityHelper accessibilityStatus) {
        this.accessibilityStatus = accessibilityStatus;
        updateStateFrom(accessibilityStatus);
    }

    private void notifyShowNotSetDialog() {
        // Every registered listener must be an AccessibilityView, or the cast in these loops
        // fails.
        for (AccessibilityView listener : (List<AccessibilityView>) getListeners()) {
            listener.onNotSetDialogRequested();
        }
    }

    private void notifyStateChanged(AccessibilityState state) {
        for (AccessibilityView listener : (List<AccessibilityView>) getListeners()) {
            listener.onStateChanged(state);
        }
    }

    private void setState(AccessibilityState state) {
        if (this.state != state) {
            this.state = state;
            notifyStateChanged(state);
        }
    }

    /**
     * DataPrivacy is never changed here, and an unfinished enabling is kept while the service is
     * off. For example, UserGoingToEnableService stays put while the service is off and becomes
     * ServiceIsEnabled once it is on.
     */
    private void updateStateFrom(AccessibilityHelper accessibilityStatus) {
        if (state == AccessibilityState.DataPrivacy) {
            return;
        }
        if (accessibilityStatus.isAssistServiceEnabled()) {
            setState(AccessibilityState.ServiceIsEnabled);
        } else if (state != AccessibilityState.UserGoingToEnableService) {
            setState(AccessibilityState.ServiceIsDisabled);
        }
    }

    @Override
    public void refreshState() {
        updateStateFrom(accessibilityStatus);
    }

    @Override
    public void onSettingsOpened() {
        settingsOpened = true;
    }

    @Override
    public void showDataPrivacy() {
        if (state == AccessibilityState.UserGoingToEnableService || state == AccessibilityState.ServiceIsEnabled) {
            setState(AccessibilityState.DataPrivacy);
        }
    }

    @Override
    public boolean handleBack() {
        switch (state) {
            case UserGoingToEnableService:
                setState(AccessibilityState.ServiceIsDisabled);
                // Re-reading the status after the step back lands on ServiceIsEnabled if the
                // service got enabled, which notifies the views twice.
                updateStateFrom(accessibilityStatus);
                return true;
            case DataPrivacy:
                if (accessibilityStatus.isAssistServiceEnabled()) {
                    setState(AccessibilityState.ServiceIsEnabled);
                } else {
                    setState(AccessibilityState.UserGoingToEnableService);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public void startEnabling() {
        if (state != AccessibilityState.ServiceIsEnabled) {
            setState(AccessibilityState.UserGoingToEnableService);
        }
    }

    @Override
    public AccessibilityState getState() {
        return state;
    }

    @Override
    public void checkSettingsReturn() {
        // The dialog is requested only when settings were opened, the user is still enabling and
        // the service is still off; the flag is cleared on every call either way.
        if (settingsOpened &&
                state == AccessibilityState.UserGoingToEnableService &&
                !accessibilityStatus.isAssistServiceEnabled()) {
            notifyShowNotSetDialog();
        }

        settingsOpened = false;
    }
}
