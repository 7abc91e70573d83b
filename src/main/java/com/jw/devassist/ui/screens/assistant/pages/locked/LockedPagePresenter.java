/*
 * Drives the assistant page shown when the license has expired, with a status bar that leads to
 * licensing options and a button that unlocks the page. The constructor inflates the layout and
 * binds its views. onAttach registers with the unlock controller and draws the current state, and
 * onLockChanged redraws it on each reported change. While the page is unlocked, two animators run
 * for the controller's remaining time: one fills the button's progress and one counts the label
 * down. Both stop when the page locks or detaches. The page keeps a selection model but has no
 * overlay and only logs the view hierarchy.
 */
package com.jw.devassist.ui.screens.assistant.pages.locked;

import app.assistant.unlock.DefaultAssistantController;
import app.assistant.unlock.AssistantController;

import app.assistant.Hideable;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.format.DateUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.views.ReloadingButtonLayout;
import com.jw.devassist.ui.views.StatusBarLayout;

import app.util2.IntentHelper;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

import pages.SelectableViewPanel;

import java.util.List;

import app.selection.SelectionModel;
import app.selection.SelectionSource;

import events.AnalyticsEvent;
import events.AnalyticsCategory;
import events.PageEvent;
import app.analytics.Analytics;

import overlay.HierarchyOverlay;

import transitions.ColorTransition;

/**
 * Assistant page shown when the license has expired.
 *
 */
public class LockedPagePresenter extends SelectableViewPanel implements DefaultAssistantController.AssistantListener {
    private final static String logTag = LockedPagePresenter.class.getSimpleName();
    final Hideable navigator;
    final AssistantController unlockController;
    final Context context;
    final IntentHelper licenseHelper;

    /**
     * Holds the view passed to setSelectedView and is returned as this page's selection source.
     */
    final SelectionModel viewSelection = new SelectionModel();

    // Root view of the page
    View rootView;
    @BindView(R.id.sceneRootView)
    ViewGroup sceneRootView;

    @BindView(R.id.statusView)
    StatusBarLayout statusBarLayout;

    @BindView(R.id.unlockPageButtonLayout)
    ReloadingButtonLayout unlockPageButtonLayout;

    @BindView(R.id.unlockPossibleRobotImageView)
    ImageView unlockPossibleRobotImageView;

    @BindView(R.id.unlockReloadingRobotImageView)
    ImageView unlockReloadingRobotImageView;

    @BindView(R.id.unlockCounterTextView)
    TextView unlockCounterTextView;

    /**
     * These start as empty animators so that cancel() can be called before any countdown has run.
     */
    ObjectAnimator unlockAnimator = new ObjectAnimator();
    ValueAnimator countdownAnimator = new ValueAnimator();

    public LockedPagePresenter(Context context, Hideable navigator, AssistantController unlockController, CharSequence warningText) {
        this.context = context;
        this.navigator = navigator;
        this.unlockController = unlockController;
        this.licenseHelper = new IntentHelper(context.getApplicationContext());
        this.rootView = View.inflate(context, R.layout.assistant_page_locked, null);
        // Must run before the configuration below, because it fills the bound view fields used
        // there.
        ButterKnife.bind(this, rootView);

        statusBarLayout.setStatusText(R.string.license_status_expired);
        statusBarLayout.setActionText(R.string.go_pro_action);
        statusBarLayout.setActionClickListener(v -> showLicensingOptions());

        unlockPageButtonLayout.setText(warningText);
        unlockPageButtonLayout.getForegroundButton().setOnClickListener(v -> unlockPage());
    }

    protected void startCountdown() {
        final Interpolator interpolator = new LinearInterpolator(context, null);

        // Worked example: a delay of 30000 ms and 12000 ms remaining give completed = 18000, so
        // progress animates from 18000 to 30000 over 12 s and resumes where the countdown stands.
        long delay = unlockController.getUnlockDelay();
        long remaining = unlockController.getRemainingTime();
        long completed = delay - remaining;
        unlockPageButtonLayout.setMax((float) delay);
        // Cancelling the old animator before replacing it stops two animations from driving the
        // same progress.
        unlockAnimator.cancel();
        unlockAnimator = ObjectAnimator.ofFloat(unlockPageButtonLayout, ReloadingButtonLayout.PROGRESS_PROPERTY, completed, delay).setDuration(remaining);
        unlockAnimator.setInterpolator(interpolator);
        unlockAnimator.start();

        unlockPossibleRobotImageView.setVisibility(View.INVISIBLE);
        unlockReloadingRobotImageView.setVisibility(View.VISIBLE);
        unlockCounterTextView.setVisibility(View.VISIBLE);

        countdownAnimator.cancel();
        // Counts milliseconds from remaining down to 0. The listener divides by 1000, so 12000 is
        // shown as 00:12.
        countdownAnimator = ValueAnimator.ofInt((int) remaining, 0).setDuration(remaining);
        countdownAnimator.setInterpolator(interpolator);
        countdownAnimator.addUpdateListener(animator -> {
            int textTime = (int) animator.getAnimatedValue();
            // This guard stops a late update from writing to a view field that has been cleared.
            if (unlockCounterTextView != null) {
                unlockCounterTextView.setText(DateUtils.formatElapsedTime(textTime / 1000));
            }
        });
        countdownAnimator.start();
    }

    @Override
    public void onDetach() {
        // The listener is removed first so that no lock change redraws the page after detach. Then
        // both animations are stopped.
        unlockController.removeListener(this);
        unlockAnimator.cancel();
        countdownAnimator.cancel();

        // Only while the page is still attached to a parent group does a delayed colour transition
        // start on that parent, targeting the root view.
        if (isAttached() && rootView.getParent() instanceof ViewGroup) {
            ViewGroup viewGroup = ((ViewGroup) rootView.getParent());
            TransitionManager.beginDelayedTransition(viewGroup, new ColorTransition(viewGroup, unlockPageButtonLayout)
                    .setColorResource(R.color.accent)
                    .setDurationResource(android.R.integer.config_longAnimTime)
                    .addTarget(rootView));
        }
    }

    @Override
    public void onAttach() {
        unlockController.notifyListener(this);
        unlockController.addListener(this);
        // The page is drawn from the controller's current lock flag, so it is correct before any
        // change is reported.
        updateUnlockState(unlockController.isLocked());
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public SelectionSource getViewSelection() {
        return viewSelection;
    }

    @Override
    public HierarchyOverlay getOverlay() {
        // no overlay on the locked screen
        return null;
    }

    @Override
    public void onPagesChanged(List oldPages, List newPages) {
        // nothing to do here
    }

    @Override
    public void onLockChanged(boolean isLocked) {
        // Animates the visibility switches that updateUnlockState makes inside the scene root.
        TransitionManager.beginDelayedTransition(sceneRootView);
        updateUnlockState(isLocked);
    }

    @Override
    public String getPageName() {
        return PageEvent.assist_locked_page.name();
    }

    @Override
    public void setSelectedView(ViewNodeInfo selectedView) {
        viewSelection.setSelectedView(selectedView);
    }

    @Override
    public void setViewHierarchy(ViewTree viewTree) {
        Logger.d(logTag, "setViewHierarchy: " + viewTree);
    }

    protected void showLicensingOptions() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_locked_showLicensingOptions);
        // The license screen starts in the callback given to hide, so it opens only after the
        // navigator has hidden.
        navigator.hide(() -> licenseHelper.startActivitySafely(MainActivity.createLicenseIntent(context.getApplicationContext())));
    }

    protected void unlockPage() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_locked_unlockPage);
        // Unlocks whichever page the controller currently reports as selected.
        unlockController.unlockPage(unlockController.getSelectedPage());
    }

    /**
     * When locked, progress is completed and the ready image is shown. When unlocked, the
     * countdown starts from the controller's remaining time.
     */
    protected void updateUnlockState(boolean isLocked) {
        if (isLocked) {
            showLockedState();
        } else {
            startCountdown();
        }
    }

    protected void showLockedState() {
        // Both running animations are stopped so they cannot keep changing the progress or the
        // counter after the locked state is shown.
        unlockAnimator.cancel();
        countdownAnimator.cancel();

        unlockPageButtonLayout.completeProgress();

        unlockPossibleRobotImageView.setVisibility(View.VISIBLE);
        unlockReloadingRobotImageView.setVisibility(View.INVISIBLE);
        unlockCounterTextView.setVisibility(View.INVISIBLE);
    }
}
