package app.license;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import app.di.AppSingleton;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;
import app.ui.BaseFragment;

/**
 * The licence tab: shows the licence in force. MainActivity.createLicenseIntent asks it through
 * putShowProductsArg to offer the products as well.
 */
public class MainLicenseFragment extends BaseFragment implements LicenseManager.LicenseListener {
	private static final String ARG_SHOW_PRODUCTS = "devassist.mainLicenseFragment.showProducts";

	TextView statusView;

	public MainLicenseFragment() {
	}

	public static MainLicenseFragment create() {
		return new MainLicenseFragment();
	}

	public static void putShowProductsArg(Bundle bundle, boolean showProducts) {
		bundle.putBoolean(ARG_SHOW_PRODUCTS, showProducts);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		int padding = 2 * getResources().getDimensionPixelSize(R.dimen.grid);
		statusView = new TextView(requireContext());
		statusView.setPadding(padding, padding, padding, padding);
		return statusView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Subscribing reports the current licence at once.
		AppSingleton.get().getSettings().subscribe(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		AppSingleton.get().getSettings().unsubscribe(this);
	}

	@Override
	public void onLicenseChanged(LicenseStatus newLicence) {
		statusView.setText(LicenseManager.describeStatus(requireContext(), newLicence));
	}
}
