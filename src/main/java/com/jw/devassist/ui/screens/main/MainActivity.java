/*
 * Entry screen that sends the user to the intro while it is still required, and otherwise hosts
 * MainFragment built from the intent extras. The static factories preselect a tab by writing it
 * into a Bundle that MainFragment reads. The license factory also sets the show-products flag.
 * Play services are checked on every start. A "PlayServicesErrorDialog" fragment result closes the
 * activity when services are unavailable or the fix was cancelled.
 */
package com.jw.devassist.ui.screens.main;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.license.MainLicenseFragment;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.intro.IntroActivity;

import app.analytics.Analytics;

import n8.PlayServicesChecker;

import app.di.AppSingleton;

import events.AnalyticsCategory;
import events.PageEvent;

import app.ui.BaseActivity;

import app.tabs.TabType;

public class MainActivity extends BaseActivity {
	private static final String TAG = "MainActivity";

	/**
	 * Built when the activity is constructed, with this activity as its argument; onStart asks it
	 * for availability.
	 */
	private final PlayServicesChecker playServicesChecker = new PlayServicesChecker(this);

	public static Intent createIntent(Context context) {
		return new Intent(context, MainActivity.class);
	}

	public static Intent createAccessibilityIntent(Context context) {
		Intent intent = createIntent(context);
		Bundle bundle = new Bundle();
		MainFragment.putPage(bundle, TabType.AccessibilityService);
		intent.putExtras(bundle);
		return intent;
	}

	public static Intent createLicenseIntent(Context context) {
		Intent intent = createIntent(context);
		Bundle bundle = new Bundle();
		MainFragment.putPage(bundle, TabType.License);
		// Only license intents carry the show-products flag, which MainLicenseFragment reads from
		// the same bundle.
		MainLicenseFragment.putShowProductsArg(bundle, true);
		intent.putExtras(bundle);
		return intent;
	}

	private void handlePlayServicesNotAvailable() {
		Logger.e(TAG, "onPlayServicesNotAvailable: activity will close");
		finish();
	}

	private void handlePlayServicesFixCancelled() {
		Logger.w(TAG, "onPlayServicesFixCancelled: activity will close");
		finish();
	}

	@Override
	public Fragment createFragment(Intent intent) {
		// Extras may be null here; MainFragment.newInstance replaces null with an empty Bundle.
		return MainFragment.newInstance(intent.getExtras());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (AppSingleton.get().getHttpClient().isIntroRequired() ) {
			// Finishing before launching the intro keeps this screen off the back stack;
			// super.onCreate still runs afterwards because Android requires every onCreate to call
			// through.
			finish();

			Intent intent = IntroActivity.createIntent(this);
			ActivityOptions options = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in_fast, R.anim.fade_out_fast);
			startActivity(intent, options.toBundle());
		}

		super.onCreate(savedInstanceState);

		// The listener is bound to this activity's lifecycle. "notAvailable" is checked first, so
		// it wins if both flags are set, and a result with neither flag is ignored.
		getSupportFragmentManager().setFragmentResultListener("PlayServicesErrorDialog", this,
				(requestKey, result) -> {
					if (result.getBoolean("notAvailable", false)) {
						handlePlayServicesNotAvailable();
					} else if (result.getBoolean("fixCancelled", false)) {
						handlePlayServicesFixCancelled();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();

        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.main_screen);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Rechecked on every start, so returning from a fix attempt re-evaluates availability.
		if (!playServicesChecker.isAvailable()) {
			playServicesChecker.resolve();
		}
	}
}
