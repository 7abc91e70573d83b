/*
 * A presenter for the evaluation reminder screen, shown by a ViewHost. Its status bar shows the
 * license status with a go-pro action, and a separate button continues the evaluation. The go-pro
 * path hides this presenter through the host, then hands the license-screen launch to
 * actionRunner.hide as a callback. The continue path logs analytics and hides through the host,
 * using a color transition that starts from the button when the view is attached. ButterKnife
 * fills the annotated fields, and the generated binding routes clicks on the continue button to
 * onContinueEvaluationButtonClick.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.analytics.Analytics;

import app.assistant.Hideable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.views.StatusBarLayout;

import events.AnalyticsCategory;
import events.AnalyticsEvent;

import app.license2.LicenseManager;
import app.license2.LicenseStatus;

import app.overlay.ViewHost;

import app.view.toggle.Toggle;

import transitions.ColorTransition;

import app.util2.IntentHelper;

public class AssistantEvaluationReminderPresenter implements Toggle {

    final Context context;

    final ViewHost host;

    final Hideable actionRunner;

    final IntentHelper activityLauncher;

    @BindView(R.id.sceneRootView)
    ViewGroup sceneRootView;

    @BindView(R.id.statusView)
    StatusBarLayout statusBarLayout;

    @BindView(R.id.continueEvaluationButton)
    Button continueEvaluationButton;

    View rootView;

    public AssistantEvaluationReminderPresenter(
            final ViewHost host, final Hideable actionRunner, final LicenseStatus licenseStatus) {
        this.host = host;
        this.context = host.getContext();
        this.actionRunner = actionRunner;
        // The launcher keeps the host's context; the license intent itself is built from the
        // application context below.
        this.activityLauncher = new IntentHelper(context);
        this.rootView = View.inflate(context, R.layout.assistant_evaluation_reminder, null);

        // This bind also installs the debounced click listener for the continue button, so it must
        // run before the view can be clicked.
        ButterKnife.bind(this, rootView);

        statusBarLayout.setStatusText(
                LicenseManager.describeStatus(context, licenseStatus));

        statusBarLayout.setActionText(R.string.go_pro_action);
        statusBarLayout.setActionClickListener(view -> openLicensingOptions());
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    @Override
    public View getView() {
        return rootView;
    }

    void openLicensingOptions() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_evaluationReminder_showLicensingOptions);
        // The presenter is removed from the host first, and the activity start is passed to
        // actionRunner.hide as a callback. When it runs is left to that object.
        host.hide(this);
        actionRunner.hide(() -> activityLauncher
                .startActivitySafely(MainActivity.createLicenseIntent(context.getApplicationContext())));
    }

    /**
     * This is not wired by a normal listener field: the generated binding class calls this method
     * from its click listener.
     */
    @OnClick(R.id.continueEvaluationButton)
    void onContinueEvaluationButtonClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_evaluationReminder_continueEvaluation);

        if (rootView.getParent() instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();

            // Unlike the intro screen, the transition starts from the continue button rather than
            // from the status bar's action view group.
            final Transition transition = new ColorTransition(parent, continueEvaluationButton)
                    .setDurationResource(android.R.integer.config_longAnimTime)
                    .addTarget(rootView)
                    .addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(final Transition transition) {
                            // Resets visibility after the animation so a reused view does not stay
                            // INVISIBLE, then asks the host to drop this presenter.
                            getView().setVisibility(View.VISIBLE);
                            host.hide(AssistantEvaluationReminderPresenter.this);
                        }
                    });

            // The transition has to start before the visibility change so that the change is
            // animated.
            TransitionManager.beginDelayedTransition(parent, transition);
            getView().setVisibility(View.INVISIBLE);
        } else {
            host.hide(this);
        }
    }

}
