/*
 * A presenter for the evaluation intro screen, shown by a ViewHost. The constructor inflates the
 * layout, binds views with ButterKnife, shows the license status text and sets a "Start!" action.
 * Pressing the action logs an analytics event and asks the host to hide this presenter. If the
 * view is attached, the hide is delayed until a color transition over the view finishes.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.StatusBarLayout;

import events.AnalyticsCategory;
import events.AnalyticsEvent;

import app.license2.LicenseManager;
import app.license2.LicenseStatus;

import app.overlay.ViewHost;

import app.view.toggle.Toggle;

import transitions.ColorTransition;

public class AssistantEvaluationIntroPresenter implements Toggle {

    final Context context;

    final ViewHost host;

    @BindView(R.id.sceneRootView)
    ViewGroup sceneRootView;

    @BindView(R.id.statusView)
    StatusBarLayout statusBarLayout;

    View rootView;

    public AssistantEvaluationIntroPresenter(final ViewHost host, final LicenseStatus licenseStatus) {
        this.host = host;
        this.context = host.getContext();
        // The view is inflated without a parent, so the host decides where it is attached.
        this.rootView = View.inflate(context, R.layout.assistant_evaluation_intro, null);

        // Binding must happen before statusBarLayout is used below; the annotated fields are null
        // until this call.
        ButterKnife.bind(this, rootView);

        statusBarLayout.setStatusText(
                LicenseManager.describeStatus(rootView.getContext(), licenseStatus));

        statusBarLayout.setActionText("Start!");
        statusBarLayout.setActionClickListener(view -> startEvaluation());
    }

    /**
     * show and hide do nothing here; all setup happens in the constructor and the host owns adding
     * and removing the view.
     */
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

    void startEvaluation() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_evaluationIntro_start);

        // The transition needs a parent to run in. A detached view skips the animation and is
        // hidden at once.
        if (rootView.getParent() instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) rootView.getParent();

            final Transition transition = new ColorTransition(parent, statusBarLayout.getActionViewGroup())
                    .setDurationResource(android.R.integer.config_longAnimTime)
                    .addTarget(rootView)
                    .addListener(new TransitionListenerAdapter() {
                        @Override
                        public void onTransitionEnd(final Transition transition) {
                            // Visibility is restored before the host hides the presenter, so the
                            // view is not left INVISIBLE if it is shown again.
                            getView().setVisibility(View.VISIBLE);
                            host.hide(AssistantEvaluationIntroPresenter.this);
                        }
                    });

            // beginDelayedTransition must come before the visibility change so that the change is
            // captured and animated rather than applied instantly.
            TransitionManager.beginDelayedTransition(parent, transition);
            getView().setVisibility(View.INVISIBLE);
        } else {
            host.hide(this);
        }
    }

}
