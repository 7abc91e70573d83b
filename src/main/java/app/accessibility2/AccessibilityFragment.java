/*
 * Shows the accessibility-service page as one of four scenes swapped inside a single container,
 * driven by the presenter's state. onCreate builds the presenter and listens for the not-set
 * dialog's result. onCreateView builds the scenes and transitions, then enters the scene for the
 * current state without animation. Between onResume and onPause the fragment is registered with
 * the presenter, so each state change reaches onStateChanged and animates to the matching scene.
 * Most button handlers log an analytics event and forward to the presenter, which picks the next
 * state; each scene's enter action looks up its freshly inflated views, and its exit action drops
 * them.
 */
package app.accessibility2;

import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.appsisle.developerassistant.R;
import com.google.android.material.snackbar.Snackbar;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.views.StatusBarLayout;

import app.accessibility.AccessibilityHelper;
import app.analytics.Analytics;
import app.di.AppSingleton;
import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.PageEvent;
import app.ui.BaseFragment;
import app.util2.IntentHelper;

public class AccessibilityFragment extends BaseFragment implements AccessibilityView {

    /**
     * Screen name reported by getScreenName, taken from the page event's enum constant name.
     */
    public static final String pageName = PageEvent.main_accessibility_page.name();

    public static AccessibilityFragment newInstance() {
        return newInstance(null);
    }

    /**
     * A null argument gets an empty Bundle, so getArguments is non-null for fragments built here.
     */
    public static AccessibilityFragment newInstance(Bundle args) {
        AccessibilityFragment fragment = new AccessibilityFragment();
        Bundle bundle = args != null ? args : new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private final static String logTag = AccessibilityFragment.class.getSimpleName();
    /**
     * Root that every scene layout is inflated into; also used as the Snackbar anchor.
     */
    ViewGroup sceneContainer;

    /**
     * The view fields below belong to whichever scene is entered. Its enter action looks them up
     * and clearViews nulls them on exit, so they are null between scenes and for views the current
     * scene does not set.
     */
    StatusBarLayout statusBar;

    Button dataPrivacyButton;

    Button openPrivacyPolicyButton;

    Button notNowButton;

    Button openSettingsButton;

    /**
     * Holds one shared transition set per scene and is used by onStateChanged; the first scene is
     * entered directly, not through it.
     */
    TransitionManager transitionManager;

    /**
     * Created in onAttach and cleared in onDetach; canOpenAccessibilitySettings does nothing while
     * it is null.
     */
    IntentHelper intentResolver;

    AccessibilityPresenter presenter;

    /**
     * Scenes for the four AccessibilityState values, mapped by getSceneForState.
     */
    Scene disabledScene;
    Scene enableScene;
    Scene privacyScene;
    Scene enabledScene;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_page_accessibility, container, false);

        sceneContainer = ViewCompat.requireViewById(view, R.id.sceneContainerView);
        // A scene built from a layout id reinflates that layout into sceneContainer each time it
        // is entered, which is why the setup methods look up views anew.
        disabledScene = Scene.getSceneForLayout(sceneContainer,
                R.layout.main_page_accessibility_scene_disabled, getContext());

        disabledScene.setEnterAction(this::setupDisabledScene);
        disabledScene.setExitAction(this::clearViews);

        enableScene = Scene.getSceneForLayout(sceneContainer,
                R.layout.main_page_accessibility_scene_enable, getContext());
        enableScene.setEnterAction(this::setupEnableScene);
        enableScene.setExitAction(this::clearViews);

        enabledScene = Scene.getSceneForLayout(sceneContainer,
                R.layout.main_page_accessibility_scene_enabled, getContext());
        enabledScene.setEnterAction(this::setupEnabledScene);
        enabledScene.setExitAction(this::clearViews);

        privacyScene = Scene.getSceneForLayout(sceneContainer,
                R.layout.main_page_privacy_scene, getContext());
        privacyScene.setEnterAction(this::setupPrivacyScene);
        privacyScene.setExitAction(this::clearViews);

        TransitionInflater transitionInflater = TransitionInflater.from(getContext());
        // The first transition animates only the two status views and the second covers everything
        // except them, so each view is animated by exactly one member of the set.
        Transition transition1 = transitionInflater.inflateTransition(R.transition.change_bounds_with_fade);
        transition1.addTarget(R.id.statusLeftView);
        transition1.addTarget(R.id.statusRightView);
        Transition transition2 = transitionInflater.inflateTransition(R.transition.fade_out_fade_in);
        transition2.excludeTarget(R.id.statusLeftView, true);
        transition2.excludeTarget(R.id.statusRightView, true);

        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(transition1);
        transitionSet.addTransition(transition2);

        // Every scene gets the same set, so any move between scenes uses it.
        transitionManager = new TransitionManager();
        transitionManager.setTransition(disabledScene, transitionSet);
        transitionManager.setTransition(enableScene, transitionSet);
        transitionManager.setTransition(enabledScene, transitionSet);
        transitionManager.setTransition(privacyScene, transitionSet);

        // Entering directly shows the current scene with no animation and runs its enter action;
        // the presenter already exists from onCreate.
        AccessibilityState state = presenter.getState();
        getSceneForState(state).enter();
        return view;
    }

    private void setupDisabledScene() {
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_accessibility_disabled_scene);
        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        // In the disabled scene the status bar action starts enabling, which moves the presenter
        // to UserGoingToEnableService.
        statusBar.setActionClickListener((view -> onEnableClick()));
        statusBar.setActionText(R.string.action_enable_with_ellipsis);
        statusBar.setStatusText(R.string.status_disabled);
    }

    private void setupEnableScene() {
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_accessibility_enable_scene);
        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        // The back arrow and "not now" both go through onBackPressed, which lets the
        // presenter step back. The returned value is ignored here.
        statusBar.setBackClickListener((view -> onBackPressed()));
        statusBar.setActionText(R.string.accessibility_enable_title);
        dataPrivacyButton = ViewCompat.requireViewById(sceneContainer, R.id.dataPrivacyButton);
        dataPrivacyButton.setOnClickListener(v -> onDataPrivacyClick());
        notNowButton = ViewCompat.requireViewById(sceneContainer, R.id.notNowButton);
        notNowButton.setOnClickListener((v -> onBackPressed()));
        openSettingsButton = ViewCompat.requireViewById(sceneContainer, R.id.openSettingsButton);
        // Opening settings from here marks settingsOpened in the presenter, which lets onResume
        // offer the not-set dialog on return.
        openSettingsButton.setOnClickListener((v -> openAccessibilitySettings()));
    }

    private void setupEnabledScene() {
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_accessibility_enabled_scene);
        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        // When the service is already enabled, the action reopens system settings so the user can
        // change it.
        statusBar.setActionClickListener((view -> openAccessibilitySettings()));
        statusBar.setActionText(R.string.action_edit);
        statusBar.setStatusText(R.string.status_enabled);
        dataPrivacyButton = ViewCompat.requireViewById(sceneContainer, R.id.dataPrivacyButton);
        dataPrivacyButton.setOnClickListener(v -> onDataPrivacyClick());
    }

    private void setupPrivacyScene() {
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_assist_dataPrivacy_scene);
        statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
        // Back from the privacy scene returns to the enabled or the enable scene, depending on
        // whether the service is on at that moment.
        statusBar.setBackClickListener((view -> onBackPressed()));
        statusBar.setActionText(R.string.assist_setup_dataPrivacy_title);
        openPrivacyPolicyButton = ViewCompat.requireViewById(sceneContainer, R.id.openPrivacyPolicyButton);
        openPrivacyPolicyButton.setOnClickListener(v -> onPrivacyPolicyClick());
    }

    void onPrivacyPolicyClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_accessibility_openPrivacyPolicy);
        startActivity(AboutActivity.createPrivacyPolicyIntent(requireContext()));
    }

    void onEnableClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_accessibility_howToEnableAccessibilityService);
        // The presenter ignores this when the service is already enabled.
        presenter.startEnabling();
    }

    void onDataPrivacyClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_accessibility_dataPrivacy);
        // The presenter only switches to the privacy scene from the enable or enabled scene.
        presenter.showDataPrivacy();
    }

    void openAccessibilitySettings() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_accessibility_openAccessibilitySystemSettings);
        // settingsOpened is marked only when the settings activity actually started, so a failed
        // attempt never leads to the not-set dialog later.
        if (canOpenAccessibilitySettings()) {
            presenter.onSettingsOpened();
        }
    }

    /**
     * Returns true only when the accessibility settings intent resolves and starts; otherwise it
     * logs an error and shows a Snackbar. After onDetach it returns false with no message.
     */
    private boolean canOpenAccessibilitySettings() {
        if (intentResolver != null) {
            Intent intent = AccessibilityHelper.accessibilitySettingsIntent();
            if (intentResolver.canResolve(intent)) {
                if (intentResolver.startActivitySafely(intent)) {
                    return true;
                }
            }
            Logger.e(logTag, "Device doesn't support accessibility settings", new Exception());
            Snackbar.make(sceneContainer, "It seems your device doesn't support accessibility settings:(", 0).show();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused stops scene transitions on a view that is not in the
        // foreground.
        presenter.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration comes first so the dialog request and state changes below reach this
        // fragment. checkSettingsReturn clears the settings flag, and refreshState then picks up a
        // service that was switched on or off in system settings.
        presenter.register(this);
        presenter.checkSettingsReturn();
        presenter.refreshState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccessibilityStatePresenter(AppSingleton.get().getAdsManager());
        // This listener is tied to this fragment's lifecycle, and its key and repeat flag match
        // what the dialog's Repeat button posts. Cancel posts nothing, so only Repeat reopens
        // settings.
        getParentFragmentManager().setFragmentResultListener("AccessibilityServiceNotSetDialog", this, (requestKey, result) -> {
            boolean shouldRepeat = result.getBoolean("repeat", false);
            if (shouldRepeat) {
                openSettingsAndNotify();
            }
        });
    }

    private void openSettingsAndNotify() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_accessibility_openAccessibilitySystemSettings);
        if (canOpenAccessibilitySettings()) {
            presenter.onSettingsOpened();
        }
    }

    private void showNotSetDialog() {
        // getParentFragmentManager throws when the fragment is not added, so the request is
        // dropped in that case.
        if (isAdded()) {
            AccessibilityServiceNotSetDialogFragment dialog = AccessibilityServiceNotSetDialogFragment.newInstance();
            dialog.show(getParentFragmentManager(), "AccessibilityServiceNotSetDialogFragment");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.intentResolver = null;
    }

    @Override
    public void onNotSetDialogRequested() {
        showNotSetDialog();
    }

    @Override
    public void onStateChanged(AccessibilityState state) {
        Logger.d(logTag, "onSceneChanged: " + state);
        // With AccessibilityStatePresenter this is called only on real state changes, so it moves
        // to a different scene.
        transitionManager.transitionTo(getSceneForState(state));
    }

    /**
     * Each enum value has one scene; a value without a case here fails with an Error at the first
     * transition to it.
     */
    Scene getSceneForState(AccessibilityState state) {
        switch (state) {
            case ServiceIsDisabled:
                return disabledScene;
            case UserGoingToEnableService:
                return enableScene;
            case ServiceIsEnabled:
                return enabledScene;
            case DataPrivacy:
                return privacyScene;
            default:
                throw new Error("Unimplemented case: " + state);
        }
    }

    @Override
    public String getScreenName() {
        return pageName;
    }

    @Override
    public boolean onBackPressed() {
        // The presenter consumes back in the enable and privacy scenes; in the others the base
        // fragment handles it.
        if (presenter.handleBack()) {
            return true;
        }

        return super.onBackPressed();
    }

    /**
     * Exit action of every scene; it drops references to views that the next scene's inflation
     * removes from the container.
     */
    public void clearViews() {
        statusBar = null;
        dataPrivacyButton = null;
        openPrivacyPolicyButton = null;
        notNowButton = null;
        openSettingsButton = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        intentResolver = new IntentHelper(context);
    }
}
