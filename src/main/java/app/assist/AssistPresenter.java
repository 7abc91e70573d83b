/*
 * Holds the assist page state machine and tells registered AssistListeners when the scene changes
 * or when a settings visit ended without enabling the service. State starts as ServiceIsDisabled
 * and is synced with the assist service on construction, on refreshState and after some back
 * presses. setState notifies only on an actual change. A pending flag, set before the system
 * settings are visited, is read and cleared by onResumeSettingsCheck. Overlay calls pass straight
 * through to the navigation mode provider.
 */
package app.assist;

import android.graphics.Point;
import android.view.View;

import app.assistant.AssistIntentFactory;

import navigation.NavigationMode;
import navigation.NavigationModeProvider;

import core.observable.ListenerRegistry;

import java.util.List;

public class AssistPresenter extends ListenerRegistry
        implements AssistPresenterContract {

    private final AssistIntentFactory assistService;

    private final NavigationModeProvider overlayController;

    private AssistState state = AssistState.ServiceIsDisabled;
    /**
     * Set by markPendingEnable and cleared by the next onResumeSettingsCheck, whether or not
     * listeners were notified.
     */
    private boolean settingsPending = false;

    public AssistPresenter(AssistIntentFactory assistService,
                           NavigationModeProvider overlayController) {
        this.assistService = assistService;
        this.overlayController = overlayController;

        syncWithService(assistService);
    }

    @Override
    public boolean isOverlayActive() {
        return overlayController.isEnabled();
    }

    @Override
    public void refreshState() {
        syncWithService(assistService);
    }

    @Override
    public void markPendingEnable() {
        settingsPending = true;
    }

    @Override
    public void requestDataPrivacy() {
        if (state == AssistState.UserGoingToEnableService ||
                state == AssistState.ServiceIsEnabled) {
            setState(AssistState.DataPrivacy);
        }
    }

    @Override
    public boolean handleBackPress() {
        switch (state) {
            case UserGoingToEnableService:
                // Back from the enable scene goes to disabled; the sync then moves on to enabled
                // if the service was turned on in the meantime.
                setState(AssistState.ServiceIsDisabled);
                syncWithService(assistService);
                return true;
            case SummonAlternatives:
                // Back from summon alternatives goes to enabled; the sync then drops to disabled
                // if the service was turned off.
                setState(AssistState.ServiceIsEnabled);
                syncWithService(assistService);
                return true;
            case DataPrivacy:
                // Data privacy is left by checking the service directly, because syncWithService
                // does nothing in that state. A disabled service returns to the enable scene, not
                // the disabled one.
                if (assistService.isServiceEnabled()) {
                    setState(AssistState.ServiceIsEnabled);
                } else {
                    setState(AssistState.UserGoingToEnableService);
                }
                return true;
        }
        // Back in ServiceIsDisabled or ServiceIsEnabled is not consumed.
        return false;
    }

    @Override
    public NavigationMode createOverlay(View source) {
        return overlayController.getNavigationMode(source);
    }

    @Override
    public void requestEnable() {
        if (state != AssistState.ServiceIsEnabled) {
            setState(AssistState.UserGoingToEnableService);
        }
    }

    @Override
    public AssistState getState() {
        return state;
    }

    private void notifyNotSetListeners() {
        for (AssistListener l : (List<AssistListener>) getListeners()) {
            l.onAssistServiceNotSet();
        }
    }

    private void notifyStateChanged(AssistState state) {
        for (AssistListener l : (List<AssistListener>) getListeners()) {
            l.onSceneChanged(state);
        }
    }

    @Override
    public void onResumeSettingsCheck() {
        if (settingsPending) {
            // Example: after markPendingEnable on the enable scene, coming back with the service
            // still off fires onAssistServiceNotSet once. Coming back with it on fires nothing,
            // and refreshState then moves to ServiceIsEnabled.
            if (state == AssistState.UserGoingToEnableService &&
                !assistService.isServiceEnabled()) {
                notifyNotSetListeners();
            }
            settingsPending = false;
        }
    }

    @Override
    public boolean onTouchPositioned(boolean active, Point position) {
        overlayController.update(active, position);
        // Always reports the touch as handled.
        return true;
    }

    private void setState(AssistState state) {
        // Setting the current state again is a no-op, so listeners never get a duplicate scene
        // change.
        if (this.state != state) {
            this.state = state;
            notifyStateChanged(state);
        }
    }

    private void syncWithService(AssistIntentFactory assistantProvider) {
        // The data privacy scene is kept; back leaves it for the matching scene. Otherwise an
        // enabled service moves any state to ServiceIsEnabled, including SummonAlternatives. When
        // disabled, UserGoingToEnableService is kept so the user returning from settings stays on
        // the enable scene.
        if (state == AssistState.DataPrivacy)
            return;
        if (assistantProvider.isServiceEnabled())
            setState(AssistState.ServiceIsEnabled);
        else {
            if (state != AssistState.UserGoingToEnableService)
                setState(AssistState.ServiceIsDisabled);
        }
    }

    @Override
    public void requestSummonAlternatives() {
        if (state == AssistState.ServiceIsEnabled) {
            setState(AssistState.SummonAlternatives);
        }
    }
}
