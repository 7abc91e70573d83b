package n8;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks that Google Play services are usable on the device and, when they are not, shows the
 * error dialog. The dialog reports its outcome as the fragment result "PlayServicesErrorDialog":
 * "notAvailable" when nothing can be fixed, "fixCancelled" when the user cancels the fix.
 */
public class PlayServicesChecker {
	private static final String DIALOG_TAG = "PlayServicesErrorDialog";
	private static final String ARG_STATUS = "status";
	private static final int REQUEST_FIX = 1001;

	private final FragmentActivity activity;

	public PlayServicesChecker(FragmentActivity activity) {
		this.activity = activity;
	}

	public boolean isAvailable() {
		return getStatus() == ConnectionResult.SUCCESS;
	}

	public void resolve() {
		if (activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG) == null) {
			ErrorDialogFragment dialog = new ErrorDialogFragment();
			Bundle args = new Bundle();
			args.putInt(ARG_STATUS, getStatus());
			dialog.setArguments(args);
			dialog.show(activity.getSupportFragmentManager(), DIALOG_TAG);
		}
	}

	private int getStatus() {
		return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity);
	}

	public static class ErrorDialogFragment extends DialogFragment {

		private boolean resolvable() {
			return GoogleApiAvailability.getInstance().isUserResolvableError(requireArguments().getInt(ARG_STATUS));
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			int status = requireArguments().getInt(ARG_STATUS);
			Dialog dialog = resolvable() ? GoogleApiAvailability.getInstance().getErrorDialog(this, status, REQUEST_FIX) : null;
			if (dialog == null) {
				dialog = new AlertDialog.Builder(requireContext())
						.setMessage(GoogleApiAvailability.getInstance().getErrorString(status))
						.setPositiveButton(android.R.string.ok, null)
						.create();
			}
			return dialog;
		}

		// A fix the user cancels ends the check; a fix started from the dialog dismisses it
		// without a result, and the activity checks again when it starts again.
		@Override
		public void onCancel(DialogInterface dialog) {
			super.onCancel(dialog);
			if (resolvable()) {
				setResult("fixCancelled");
			}
		}

		// Without a fix the dialog only informs, so closing it in any way ends the check.
		@Override
		public void onDismiss(DialogInterface dialog) {
			super.onDismiss(dialog);
			if (!resolvable()) {
				setResult("notAvailable");
			}
		}

		private void setResult(String flag) {
			Bundle result = new Bundle();
			result.putBoolean(flag, true);
			getParentFragmentManager().setFragmentResult(DIALOG_TAG, result);
		}
	}
}
