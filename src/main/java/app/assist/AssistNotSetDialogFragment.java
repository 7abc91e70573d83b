/*
 * Asks the user, in a cancelable alert, whether to reopen the assist settings after they came back
 * without choosing this app. Repeat posts a fragment result with "repeat" set true on the parent
 * fragment manager, where AssistFragment listens. Cancel, back or an outside tap only logs and
 * dismisses. A view event is logged on each resume.
 */
package app.assist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.analytics.Analytics;

import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.PageEvent;

public class AssistNotSetDialogFragment extends DialogFragment {

    public static AssistNotSetDialogFragment newInstance() {
        AssistNotSetDialogFragment fragment = new AssistNotSetDialogFragment();

        // The arguments are an empty Bundle; nothing is read from them.
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_assist_notSetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Please note");
        builder.setMessage("You recently visited the system settings, where you could change the default assist app." +
                "\n\nHowever, you didn't choose the Developer Assistant. Would you like to repeat?");

        builder.setPositiveButton("Repeat", (dialog, which) -> onRepeatClicked());
        builder.setNegativeButton("Cancel", (dialog, which) -> onCancelClicked());

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Cancelling with back or an outside tap takes the same path as the Cancel button, so the
        // cancel event is logged either way.
        onCancelClicked();
    }

    protected void onCancelClicked() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_notSetDialog_cancel);
        // dismiss dialog
        dismiss();
    }

    protected void onRepeatClicked() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.main_assist_notSetDialog_repeat);
        // notify listener and dismiss dialog
        Bundle result = new Bundle();
        result.putBoolean("repeat", true);
        // The result is set before dismissing, under the key AssistFragment registers in onCreate.
        // Cancel sends no result, so that listener sees nothing.
        getParentFragmentManager().setFragmentResult("AssistServiceNotSetDialog", result);
        dismiss();
    }
}
