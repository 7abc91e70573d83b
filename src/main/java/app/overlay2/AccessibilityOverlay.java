/*
 * Presents a reminder card inside a ViewHost with a setup action and a dismiss button. The setup
 * action removes the overlay from the host and passes the launch of the accessibility intent to
 * the Hideable listener as a callback. Dismissing turns the reminder off in ReminderState and,
 * when the view sits in a ViewGroup, plays a colour transition before removing it from the host.
 * Because of the inverted show and hide calls, the reminder state decides whether the overlay
 * stays once the container shows it.
 */
package app.overlay2;

import app.analytics.Analytics;
import app.assistant.Hideable;
import app.overlay.ViewHost;
import transitions.ColorTransition;
import app.ui.binding.AssistantAccessibilityReminderBinding;
import app.util2.IntentHelper;
import app.view.toggle.Toggle;

import android.content.Context;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.main.MainActivity;

import events.AnalyticsCategory;
import events.AnalyticsEvent;

import reminder.ReminderState;

/**
 * Overlay reminding the user to enable the accessibility service.
 */
public class AccessibilityOverlay implements Toggle {
    private static final String TAG = "d";
    final Context context;
    final ViewHost host;
    final ReminderState serviceState;
    final Hideable listener;
    final IntentHelper settingsLauncher;
    AssistantAccessibilityReminderBinding binding;

    public AccessibilityOverlay(ViewHost host, Hideable listener, ReminderState serviceState) {
        this.host = host;
        this.context = host.getContext();
        this.listener = listener;
        this.serviceState = serviceState;
        settingsLauncher = new IntentHelper(context);

        // The binding is inflated once here, so getView returns the same root view for the whole
        // life of the overlay.
        binding = AssistantAccessibilityReminderBinding.inflate(LayoutInflater.from(context));

        binding.statusView.getRoot().setStatusText(R.string.assistant_overlay_accessibility_enable_title);
        binding.statusView.getRoot().setActionText(R.string.action_setup);

        binding.statusView.getRoot().setActionClickListener(v -> onOpenSettingsClicked());

        binding.dismissButton.setOnClickListener(v -> onDismissClicked());
    }

    // ViewContainer.show(toggle) calls toggle.hide() and hide(toggle) calls toggle.show().
    @Override
    public void show() {
        Logger.i(TAG, "onHide");
    }

    @Override
    public void hide() {
        Logger.i(TAG, "onShow");
        // This runs when the container shows the overlay, so once the user has dismissed the
        // reminder the overlay removes itself instead of staying on screen.
        if (!serviceState.isReminderEnabled()) {
            host.hide(this);
        }
    }

    @Override
    public View getView() {
        return binding.getRoot();
    }

    void onDismissClicked() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_enableAccessibility_dismiss);

        // The reminder is disabled before any animation, so a later show from the container
        // already finds it off.
        serviceState.disableReminder();

        // A delayed transition needs a ViewGroup to run in; without one the overlay is removed at
        // once.
        if (getView().getParent() instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) getView().getParent();

            TransitionManager.beginDelayedTransition(root, new ColorTransition(root, binding.dismissButton)
                .setDurationResource(android.R.integer.config_longAnimTime)
                .addTarget(getView())
                .addListener(new TransitionListenerAdapter() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // Visibility is restored before removal, so the same view is not left
                        // invisible if the host adds it again.
                        getView().setVisibility(View.VISIBLE);
                        host.hide(AccessibilityOverlay.this);
                    }
                }));
            // beginDelayedTransition captures the start state first, so this change must come
            // after it for the colour transition to animate.
            getView().setVisibility(View.INVISIBLE);

        } else {
            host.hide(AccessibilityOverlay.this);
        }
    }

    void onOpenSettingsClicked() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_enableAccessibility_openAccessibilitySettings);

        host.hide(this);
        // The intent is started through startActivitySafely inside the callback given to
        // listener.hide, not directly here.
        listener.hide(() -> settingsLauncher.startActivitySafely(MainActivity.createAccessibilityIntent(context)));
    }
}
