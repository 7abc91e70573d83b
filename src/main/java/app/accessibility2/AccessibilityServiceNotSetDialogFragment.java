/*
 * Asks the user, after a visit to system settings that left the service off, whether to open the
 * settings again. Repeat posts a fragment result, which AccessibilityFragment listens for under
 * the same key, and closes the dialog. Cancel, the back key or a touch outside only log an
 * analytics event.
 */
package app.accessibility2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.analytics.Analytics;
import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.PageEvent;

public class AccessibilityServiceNotSetDialogFragment extends DialogFragment {

    public static AccessibilityServiceNotSetDialogFragment newInstance() {
        AccessibilityServiceNotSetDialogFragment fragment = new AccessibilityServiceNotSetDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back and outside touches cancel the dialog, which routes through onCancel to the cancel
        // event.
        setCancelable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on each resume, so returning to the app with the dialog still open counts as
        // another view.
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_accessibility_notSetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Please note");
        builder.setMessage("You recently visited the system settings, where you could enable the accessibility service." +
                "\n\nHowever, you didn't enable Developer Assistant. Would you like to repeat?");
        builder.setPositiveButton("Repeat", (dialog, which) -> onRepeatClick());
        builder.setNegativeButton("Cancel", (dialog, which) -> onCancelClick());
        return builder.create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        onCancelClick();
    }

    protected void onCancelClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_accessibility_notSetDialog_cancel);
    }

    /**
     * The key and repeat flag must match the listener registered in
     * AccessibilityFragment.onCreate, or the tap does nothing beyond the log.
     */
    protected void onRepeatClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_accessibility_notSetDialog_repeat);
        Bundle result = new Bundle();
        result.putBoolean("repeat", true);
        getParentFragmentManager().setFragmentResult("AccessibilityServiceNotSetDialog", result);
        dismiss();
    }
}
