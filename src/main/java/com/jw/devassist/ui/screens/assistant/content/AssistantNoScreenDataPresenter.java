/*
 * A presenter shown when no screen data is available. Its one button logs analytics, removes the
 * presenter from its host, then passes the launch of the assist settings intent to
 * actionRunner.hide as a callback.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.content.Context;
import android.view.View;

import app.analytics.Analytics;

import app.assistant.Hideable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsisle.developerassistant.R;

import events.AnalyticsCategory;
import events.AnalyticsEvent;

import app.assistant.AssistIntentFactory;

import app.overlay.ViewHost;

import app.view.toggle.Toggle;

import app.util2.IntentHelper;

public class AssistantNoScreenDataPresenter implements Toggle {

    final Context context;

    final Hideable actionRunner;

    final ViewHost host;

    final IntentHelper activityLauncher;

    View rootView;

    public AssistantNoScreenDataPresenter(final ViewHost host, final Hideable actionRunner) {
        this.host = host;
        this.context = host.getContext();
        this.actionRunner = actionRunner;
        this.activityLauncher = new IntentHelper(context);
        // Inflated without a parent; the host attaches the view.
        this.rootView = View.inflate(context, R.layout.assistant_no_screen_data, null);

        // No fields are bound here; the bind only connects the settings button to
        // onOpenAssistSettingsButton.
        ButterKnife.bind(this, rootView);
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

    @OnClick(R.id.openAssistSettingsButton)
    void onOpenAssistSettingsButton() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_noScreenData_openAssistSettings);
        // The presenter leaves the host before the activity launch is handed to actionRunner.
        host.hide(this);
        actionRunner.hide(() -> activityLauncher
                .startActivitySafely(AssistIntentFactory.create()));
    }

}
