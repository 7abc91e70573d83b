/*
 * Builds the assistant settings panel: an overlay opacity slider and two spinners, one for "show"
 * rules and one for "mark" rules. The choices and starting values come from a ViewStateController.
 * The constructor fills both spinners in the order of the controller's rule lists, applies the
 * current settings, then attaches listeners in a posted task. Those listeners write each change
 * back to the controller and log an analytics event. Two buttons launch the About and main
 * activities through actionRunner.hide, so the overlay hides before the launch.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.adapters.TextSelectionAdapter;

import app.analytics.Analytics;

import app.assistant.Hideable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.screens.main.MainActivity;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;
import com.rey.material.widget.Slider;

import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.AnalyticsParam;

import java.util.Collections;

import app.view.toggle.Toggle;

import app.util2.IntentHelper;

import app.viewfilter.ViewStateController;

public class AssistantSettingsPresenter implements Toggle {

    /**
     * The tag is used only for errors logged while restoring spinner selections.
     */
    private final static String logTag = AssistantSettingsPresenter.class.getSimpleName();

    final ViewStateController settings;

    final Hideable actionRunner;

    final Context context;

    final IntentHelper activityLauncher;

    @BindView(R.id.overlayOpacitySlider)
    protected Slider overlayOpacitySlider;

    @BindView(R.id.showRulesSpinner)
    protected OrientedSpinner showRulesSpinner;

    @BindView(R.id.markRulesSpinner)
    protected OrientedSpinner markRulesSpinner;

    final View rootView;

    public AssistantSettingsPresenter(final Context context,
                                      final ViewStateController settings,
                                      final Hideable actionRunner) {
        this.settings = settings;
        this.actionRunner = actionRunner;
        this.context = context;
        // The launcher holds the application context, while the intents below are built from the
        // constructor's context.
        this.activityLauncher = new IntentHelper(context.getApplicationContext());
        this.rootView = View.inflate(context, R.layout.assistant_settings, null);

        ButterKnife.bind(this, rootView);

        // Fill spinners with data
        final ArrayAdapter<String> showRuleAdapter = new TextSelectionAdapter(showRulesSpinner.getContext());
        // Change notifications are off while items are added, and the spinner gets the adapter
        // only after it is filled.
        showRuleAdapter.setNotifyOnChange(false);
        // Adapter positions follow the order of getVisibilityRules, which lets onShowRuleSelected
        // map a position back to a rule with get(position).
        for (final ViewStateRules.Name item : settings.getVisibilityRules()) {
            showRuleAdapter.add(context.getString(item.geStringRes()));
        }
        showRulesSpinner.setAdapter(showRuleAdapter);

        final ArrayAdapter<String> markRuleAdapter = new TextSelectionAdapter(markRulesSpinner.getContext());
        markRuleAdapter.setNotifyOnChange(false);
        for (final ViewStateRules.Name item : settings.getStateRules()) {
            markRuleAdapter.add(context.getString(item.geStringRes()));
        }
        markRulesSpinner.setAdapter(markRuleAdapter);

        // The starting values are applied before any listener exists.
        applySettings(settings);

        // Listeners are attached in a posted task rather than right away, so they are not in place
        // while applySettings sets the starting values.
        rootView.post(() -> {
            // fromUser is ignored, so any position change made after this point is written to the
            // controller.
            overlayOpacitySlider.setOnPositionChangeListener((slider, fromUser, oldValue, newValue, oldPos, newPos) -> {
                onOverlayOpacityChanged(newValue);
            });

            showRulesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    onShowRuleSelected(position);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                }
            });

            markRulesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    onMarkRuleSelected(position);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                }
            });
        });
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

    /**
     * The position indexes getStateRules, the same list that filled the mark adapter. For example,
     * position 2 picks the third name. The rule for that name is passed as a one-element set to
     * setVisibleNodes and logged with the name as the item.
     */
    protected void onMarkRuleSelected(final int position) {
        final ViewStateRules.Name rule = settings.getStateRules().get(position);
        settings.setVisibleNodes(Collections.singleton(ViewStateRules.getRule(rule)));
        Analytics.logEnumEvent(AnalyticsCategory.select,
                AnalyticsEvent.assist_settings_markFilterRules,
                Analytics.createParam(AnalyticsParam.item_name, rule));
    }

    protected void onOverlayOpacityChanged(final float value) {
        settings.setAlpha(value);
    }

    /**
     * The show spinner's position maps through getVisibilityRules. The matching rule goes to
     * setActiveNodes as a singleton set, replacing any previous selection.
     */
    protected void onShowRuleSelected(final int position) {
        final ViewStateRules.Name rule = settings.getVisibilityRules().get(position);
        settings.setActiveNodes(Collections.singleton(ViewStateRules.getRule(rule)));
        Analytics.logEnumEvent(AnalyticsCategory.select,
                AnalyticsEvent.assist_settings_showFilterRules,
                Analytics.createParam(AnalyticsParam.item_name, rule));
    }

    /**
     * The controller's alpha becomes the slider position without animation. Each spinner then has
     * its rule converted to a name, and that name is looked up in the list that filled its
     * adapter.
     */
    protected void applySettings(final ViewStateController settings) {

        overlayOpacitySlider.setPosition(settings.getAlpha(), false);
        // Each spinner is restored inside its own try block. A failure in the show rule, from
        // nameOfRule or the lookup, is logged, does not stop the mark spinner from being restored,
        // and never escapes the constructor.
        try {
            final ViewStateRules.Name activeRuleName = ViewStateRules.nameOfRule(settings.getVisibleRule());
            final int position = settings.getVisibilityRules().indexOf(activeRuleName);
            showRulesSpinner.setSelection(position);
        } catch (Exception ex) {
            Logger.e(logTag, "Failed to select a show rule", ex);
        }

        // The mark spinner is restored from getEnabledRule, looked up in getStateRules, the same
        // list that filled its adapter.
        try {
            final ViewStateRules.Name markRuleName = ViewStateRules.nameOfRule(settings.getEnabledRule());
            final int position = settings.getStateRules().indexOf(markRuleName);
            markRulesSpinner.setSelection(position);
        } catch (Exception ex) {
            Logger.e(logTag, "Failed to select a mark rule", ex);
        }
    }

    @OnClick(R.id.openAboutButton)
    protected void onOpenAboutClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_settings_openAbout);
        // The About activity launch runs as the callback of actionRunner.hide rather than
        // directly, and goes through startActivitySafely.
        actionRunner.hide(() -> activityLauncher
                .startActivitySafely(new Intent(context, AboutActivity.class)));
    }

    @OnClick(R.id.openMainButton)
    protected void onOpenMainApplicationClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_settings_openMainApp);
        // Launches the main activity the same way: it is handed to actionRunner.hide and started
        // through startActivitySafely.
        actionRunner.hide(() -> activityLauncher
                .startActivitySafely(new Intent(context, MainActivity.class)));
    }

}
