/*
 * Shows the assist service setup page as five transition scenes (disabled, enable, enabled, summon
 * alternatives, data privacy) in one container, driven by a presenter that holds the state. Clicks
 * become presenter requests. The presenter calls back onSceneChanged, which animates to the scene
 * for the new state, and onAssistServiceNotSet, which shows a dialog whose Repeat result reopens
 * the assist settings. Each scene's enter action logs a view event and looks up and wires the
 * views of its layout; its exit action drops the view fields. The presenter listens only between
 * onResume and onPause, while the intent helper, analytics sink and billing registration live from
 * onAttach to onDetach.
 */
package app.assist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.appsisle.developerassistant.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.views.StatusBarLayout;

import androidx.core.view.ViewCompat;

import app.analytics.Analytics;

import app.ui.BaseFragment;

import app.util2.IntentHelper;

import app.assistant.AssistIntentFactory;

import app.di.AppSingleton;

import com.google.android.material.snackbar.Snackbar;

import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.PageEvent;

public class AssistFragment extends BaseFragment
        implements AssistListener {

    private static final String TAG = AssistFragment.class.getSimpleName();

    /**
     * The screen name reported by getScreenName is the enum name of this PageEvent constant.
     */
    public static final String PAGE_NAME = PageEvent.main_assist_page.name();

    public static AssistFragment newInstance() {
        return newInstance(null);
    }

    public static AssistFragment newInstance(Bundle args) {
        AssistFragment fragment = new AssistFragment();

        // A null Bundle is replaced by an empty one, so the fragment always has arguments.
        if (args == null) args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Holds the page state. The fragment only renders that state and forwards clicks to it.
     */
    AssistPresenterContract presenter;

    ViewGroup sceneContainer;
    Scene disabledScene;
    Scene enabledScene;
    Scene enableScene;
    Scene summonAlternativesScene;
    Scene privacyScene;

    TransitionManager transitionManager;

    StatusBarLayout statusBar;
    AssistToggle assistToggle;
    Button summonAltButton;
    SwitchMaterial summonAltSwitch;
    Button dataPrivacyButton;
    Button openPrivacyPolicyButton;
    Button notNowButton;
    Button openSettingsButton;
    Button openSupportButton;
    IntentHelper intentResolver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new AssistPresenter(
                AppSingleton.get().getEventBus(),
                AppSingleton.get().getLog());

        // The key matches the one AssistNotSetDialogFragment sets its result under, and that
        // dialog is shown on this same parent fragment manager, so its Repeat button lands here. A
        // missing or false "repeat" flag does nothing. Passing this fragment as owner ties the
        // listener to its lifecycle.
        getParentFragmentManager().setFragmentResultListener("AssistServiceNotSetDialog", this, (requestKey, result) -> {
            if (result.getBoolean("repeat", false)) {
                retryOpenAssistSettings();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.main_page_assist, container, false);

        // init scenes
        sceneContainer = ViewCompat.requireViewById(root, R.id.sceneContainerView);
        // All scenes share sceneContainer. Entering a scene swaps in its layout and then runs its
        // enter action to bind the views. On a transition, the exit action of the scene being left
        // runs first.
        disabledScene = Scene.getSceneForLayout(sceneContainer, R.layout.main_page_assist_scene_disabled, getContext());
        disabledScene.setEnterAction(this::bindDisabledScene);
        disabledScene.setExitAction(this::clearViews);
        enableScene = Scene.getSceneForLayout(sceneContainer, R.layout.main_page_assist_scene_enable, getContext());
        enableScene.setEnterAction(this::bindEnableScene);
        enableScene.setExitAction(this::clearViews);
        enabledScene = Scene.getSceneForLayout(sceneContainer, R.layout.main_page_assist_scene_enabled, getContext());
        enabledScene.setEnterAction(this::bindEnabledScene);
        enabledScene.setExitAction(this::clearViews);
        summonAlternativesScene = Scene.getSceneForLayout(sceneContainer, R.layout.main_page_assist_scene_summon_alternatives, getContext());
        summonAlternativesScene.setEnterAction(this::bindSummonAlternativesScene);
        summonAlternativesScene.setExitAction(this::clearViews);
        privacyScene = Scene.getSceneForLayout(sceneContainer, R.layout.main_page_privacy_scene, getContext());
        privacyScene.setEnterAction(this::bindPrivacyScene);
        privacyScene.setExitAction(this::clearViews);
        TransitionInflater scenetransitionInflater = TransitionInflater.from(getContext());
        // The status bar's left and right views morph with change-bounds plus fade, while the rest
        // of the scene fades out and in. Excluding those two views from the fade keeps each view
        // under one animation.
        Transition statusBarMorphTransition = scenetransitionInflater.inflateTransition(R.transition.change_bounds_with_fade);
        statusBarMorphTransition.addTarget(R.id.statusLeftView);
        statusBarMorphTransition.addTarget(R.id.statusRightView);
        Transition sceneTransition = scenetransitionInflater.inflateTransition(R.transition.fade_out_fade_in);
        // and exclude status frame from the default transitions
        sceneTransition.excludeTarget(R.id.statusLeftView, true);
        sceneTransition.excludeTarget(R.id.statusRightView, true);
        TransitionSet combination = new TransitionSet();
        combination.addTransition(statusBarMorphTransition);
        combination.addTransition(sceneTransition);

        // init transitions
        transitionManager = new TransitionManager();
        // Transitions are registered per target scene, so the same combined set plays whichever
        // scene is being left.
        transitionManager.setTransition(disabledScene, combination);
        transitionManager.setTransition(enableScene, combination);
        transitionManager.setTransition(enabledScene, combination);
        transitionManager.setTransition(summonAlternativesScene, combination);
        transitionManager.setTransition(privacyScene, combination);

        // display scene
        sceneFor(presenter.getState()).enter();

        return root;
    }

    /**
     * Maps each AssistState to its scene. A state with no case throws an Error rather than showing
     * nothing.
     */
    Scene sceneFor(AssistState state) {
        switch (state) {
            case ServiceIsDisabled:
                return disabledScene;
            case UserGoingToEnableService:
                return enableScene;
            case ServiceIsEnabled:
                return enabledScene;
            case SummonAlternatives:
                return summonAlternativesScene;
            case DataPrivacy:
                return privacyScene;
            default:
                throw new Error("Unimplemented case: " + state);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Undoes the analytics sink and billing registration made in onAttach.
        AppSingleton.get().getAnalytics().clearSink();
        AppSingleton.get().getBillingService().unregister();

        // Cleared here and created again in onAttach, so onSupportClick and isAssistSettingsSupported do
        // nothing while it is null.
        intentResolver = null;
    }

    /**
     * The exit action of every scene. It nulls the view fields so none still points at views of a
     * scene that is gone; the next enter action sets only the fields its own layout has.
     */
    public void clearViews() {
        statusBar = null;
        openSupportButton = null;
        assistToggle = null;
        summonAltButton = null;
        summonAltSwitch = null;
        dataPrivacyButton = null;
        openPrivacyPolicyButton = null;
        notNowButton = null;
        openSettingsButton = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so scene changes reach this fragment only between the
        // two.
        presenter.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before refreshState so any scene change it causes reaches this
        // fragment. The settings check runs first, on the state left from before the refresh.
        presenter.register(this);
        presenter.onResumeSettingsCheck();
        presenter.refreshState();
    }


    @Override
    public boolean onBackPressed() {
        // The presenter consumes back on the enable, summon alternatives and data privacy scenes;
        // otherwise BaseFragment handles it.
        if (presenter.handleBackPress()) return true;
        else
            return super.onBackPressed();
    }

    @Override
    public void onSceneChanged(AssistState state) {
        Logger.d(TAG, "onSceneChanged: " + state);

        // Goes through the transition manager so the combined transition plays; the first scene in
        // onCreateView is entered without one.
        transitionManager.transitionTo(sceneFor(state));
    }

    @Override
    public void onAssistServiceNotSet() {
        // Called through the presenter's onResumeSettingsCheck when the user came back from
        // settings without enabling the service.
        showNotSetDialog();
    }

    @Override
    public String getScreenName() {
        return PAGE_NAME;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Created here because it needs the Context; it is used to check and start the settings
        // and support intents.
        intentResolver = new IntentHelper(context);

        AppSingleton.get().getAnalytics().setSink(this);
        AppSingleton.get().getBillingService().register(this);
    }

    void onPrivacyPolicyClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_openPrivacyPolicy);
        startActivity(AboutActivity.createPrivacyPolicyIntent(requireContext()));
    }

    void onOpenSettingsClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_openAssistSystemSettings);
        // Marking the enable as pending only after the settings screen has opened lets the next
        // onResume check whether the user chose this app. If the screen cannot open, nothing is
        // marked.
        if (isAssistSettingsSupported()) {
            presenter.markPendingEnable();
        }
    }

    void onHowToEnableClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_howToEnableAssistService);
        // Moves to the enable scene unless the service is already enabled.
        presenter.requestEnable();
    }

    void onDataPrivacyClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_dataPrivacy);
        // The presenter honors this only from the enable and enabled scenes.
        presenter.requestDataPrivacy();
    }

    void onSummonHelpClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_howToSummonAssistService);
        // The presenter honors this only from the enabled scene.
        presenter.requestSummonAlternatives();
    }

    /**
     * Shared by the enabled scene's toggle and the summon alternatives switch, so both drive the
     * same overlay.
     */
    void onSummonToggled(View view, boolean state) {
        // compute switch position in window
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // offset vertically by 14 grid units below the switch center
        Point position = new Point(
                location[0] + view.getWidth() / 2,
                location[1] + view.getHeight() / 2 +
                        14 * view.getContext().getResources().getDimensionPixelOffset(R.dimen.grid));
        // Example: a 40x20 view at window position (100, 200) with an 8 px grid has its center at
        // (120, 210). Adding 112 px down sends (120, 322).
        presenter.onTouchPositioned(state, position);
    }

    void onSupportClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_openSupportPages);
        if (intentResolver != null)
            intentResolver.startActivitySafely(
                intentResolver.createViewIntent("https://vendor.example/applink/developer-assistant/support"));
    }

    private void bindDisabledScene() {
        // log view event
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_assist_disabled_scene);

        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        // On the disabled scene, the status action leads to the enable scene.
        statusBar.setActionClickListener(v -> onHowToEnableClick());
        statusBar.setActionText(R.string.action_choose_with_ellipsis);
        statusBar.setStatusText(R.string.status_disabled);
    }

    private void bindEnabledScene() {
        // log view event
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_assist_enabled_scene);

        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        // On the enabled scene, the same status action reopens the assist settings directly.
        statusBar.setActionClickListener(v -> onOpenSettingsClick());
        statusBar.setActionText(R.string.action_edit);
        statusBar.setStatusText(R.string.status_enabled);

        // bind summon alternatives button
        summonAltButton = ViewCompat.requireViewById(sceneContainer, R.id.summonAltButton);
        summonAltButton.setOnClickListener(v -> onSummonHelpClick());

        // bind data privacy button
        dataPrivacyButton = ViewCompat.requireViewById(sceneContainer, R.id.dataPrivacyButton);
        dataPrivacyButton.setOnClickListener(v -> onDataPrivacyClick());

        // setup toggle and sync its state
        assistToggle = new AssistToggle(new ToggleView(sceneContainer));
        assistToggle.setNavigationMode(presenter.createOverlay(getView()));
        // The toggle takes the overlay's current state before its listener is set, so this initial
        // setChecked does not reach onSummonToggled.
        assistToggle.setChecked(presenter.isOverlayActive());
        assistToggle.setOnToggleListener((button, state) -> onSummonToggled(button, state));
    }

    private void bindEnableScene() {
        // log view event
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_assist_enable_scene);

        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        // Back and Not now both go through onBackPressed. From this scene the presenter returns to
        // the disabled scene, or to the enabled one if the service was turned on by then.
        statusBar.setBackClickListener(v -> onBackPressed());
        statusBar.setActionText(R.string.assist_enable_title);

        dataPrivacyButton = ViewCompat.requireViewById(sceneContainer, R.id.dataPrivacyButton);
        dataPrivacyButton.setOnClickListener(v -> onDataPrivacyClick());

        notNowButton = ViewCompat.requireViewById(sceneContainer, R.id.notNowButton);
        notNowButton.setOnClickListener(v -> onBackPressed());

        openSettingsButton = ViewCompat.requireViewById(sceneContainer, R.id.openSettingsButton);
        openSettingsButton.setOnClickListener(v -> onOpenSettingsClick());
    }

    private void bindSummonAlternativesScene() {
        // log view event
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_assist_summonAlternatives_scene);

        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        statusBar.setBackClickListener(v -> onBackPressed());
        statusBar.setActionText(R.string.assist_setup_summonAlt_title);

        openSupportButton = ViewCompat.requireViewById(sceneContainer, R.id.openSupportButton);
        openSupportButton.setOnClickListener(v -> onSupportClick());

        summonAltSwitch = ViewCompat.requireViewById(sceneContainer, R.id.summonAltVirtualButtonSwitch);
        // As on the enabled scene, the switch is synced before its listener is attached, so
        // syncing sends no touch to the presenter.
        summonAltSwitch.setChecked(presenter.isOverlayActive());
        summonAltSwitch.setOnCheckedChangeListener((button, state) -> onSummonToggled(button, state));
    }

    private void bindPrivacyScene() {
        // log view event
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_assist_dataPrivacy_scene);

        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        statusBar.setBackClickListener(v -> onBackPressed());
        statusBar.setActionText(R.string.assist_setup_dataPrivacy_title);

        openPrivacyPolicyButton = ViewCompat.requireViewById(sceneContainer, R.id.openPrivacyPolicyButton);
        openPrivacyPolicyButton.setOnClickListener(v -> onPrivacyPolicyClick());
    }

    private void retryOpenAssistSettings() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_openAssistSystemSettings);
        // Same path as onOpenSettingsClick, reached from the dialog's Repeat button.
        if (isAssistSettingsSupported()) {
            presenter.markPendingEnable();
        }
    }

    /**
     * More than a check: when the helper exists and the settings intent resolves, it also starts
     * that activity, and returns true only if the start succeeded. A failure logs an error with a
     * stack trace and shows a snackbar. While detached it returns false silently.
     */
    private boolean isAssistSettingsSupported() {
        if (intentResolver != null) {
            Intent assistantSettingsIntent = AssistIntentFactory.createAssistSettingsIntent();
            if (intentResolver.canResolve(assistantSettingsIntent) &&
                    intentResolver.startActivitySafely(assistantSettingsIntent))
                return true;
            else {
                Logger.e(TAG, "Device doesn't support customizable assistant apps", new Exception());
                Snackbar
                    .make(sceneContainer, "It seems your device doesn't support custom assistant apps:(", 0)
                    .show();
            }
        }
        return false;
    }

    private void showNotSetDialog() {
        // The presenter can trigger this on resume. The dialog is shown only while the fragment is
        // added, because it needs the parent fragment manager.
        if (isAdded()) {
            AssistNotSetDialogFragment.newInstance()
                    .show(getParentFragmentManager(), "AssistServiceNotSetDialogFragment");
        }
    }
}
