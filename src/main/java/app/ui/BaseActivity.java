/*
 * Hosts fragments inside the container of the fragment_container layout. The id of the container's
 * last child view is where fragments go, and replaceFragment rotates children so new fragments
 * alternate between child views. Back presses and up navigation are first offered to the current
 * BaseFragment through shouldInterceptBack. Back finishes the activity when the fragment does not
 * consume it. The up arrow follows whether the fragment back stack has entries, refreshed on
 * toolbar change, back stack change and resume.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.window.WindowUtils;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements FragmentManager.OnBackStackChangedListener {
	private static final String TAG = "b";

	private ViewGroup fragmentContainer;
	private boolean resumed;
	private boolean started;

	/**
	 * Registered in onCreate and always enabled, so it takes every back press; an unconsumed press
	 * finishes the activity instead of popping back stack entries.
	 */
	private final OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
			if (!shouldInterceptBack()) {
				finish();
			}
		}
	};

	/**
	 * Empty hook, called on each back stack change and on resume.
	 */
	private void onBackStackEmptied() {
	}

	// Hides the permanent menu key flag so the overflow menu button is shown
	public static void forceOverflowMenuButton(Context context) {
		// Skipped on API 31 and higher. Any failure of the reflective write, such as a missing
		// field, is only logged as a warning.
		if (Build.VERSION.SDK_INT < 31) {
			try {
				ViewConfiguration config = ViewConfiguration.get(context);
				Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
				menuKeyField.setAccessible(true);
				menuKeyField.setBoolean(config, false);
			} catch (Exception e) {
				Logger.w(TAG, "forceActionBarActions: Forcing show of menu button is not supported on this device.");
			}
		}
	}

	private void bringContainerChildToFront() {
		// bringToFront moves the first child to the end of the child list, making it the top
		// child. Example: children [A, B] become [B, A]. With one child or none nothing changes.
		if (fragmentContainer != null && fragmentContainer.getChildCount() > 1) {
			View view = fragmentContainer.getChildAt(0);
			view.bringToFront();
		}
	}

	@Override
	public boolean onSupportNavigateUp() {
		// Returns false without navigating when the current fragment handled the press.
		if (!shouldInterceptBack()) {
			return super.onSupportNavigateUp();
		}
		return false;
	}

	@Override
	public void setSupportActionBar(Toolbar toolbar) {
		super.setSupportActionBar(toolbar);
		updateUpNavigation();
	}

	/**
	 * Called once in onCreate for a fresh start; returning null leaves the container without a
	 * first fragment.
	 */
	public abstract Fragment createFragment(Intent intent);

	public ViewGroup getContainerTopChild() {
		// The last child counts as the top one and must be a ViewGroup, or this cast throws.
		if (fragmentContainer != null && fragmentContainer.getChildCount() > 0) {
			return (ViewGroup) fragmentContainer.getChildAt(fragmentContainer.getChildCount() - 1);
		}
		return null;
	}

	public int getContainerId() {
		View view = getContainerTopChild();
		// -1 when there is no container or it has no children; onCreate relies on this value to
		// skip the first fragment.
		return view != null ? view.getId() : -1;
	}

	public View getContentView() {
		return findViewById(android.R.id.content);
	}

	protected boolean shouldInterceptBack() {
		// The current fragment is whichever is attached to the top child's id; only a BaseFragment
		// can intercept.
		Fragment current = getSupportFragmentManager().findFragmentById(getContainerId());
		if (current instanceof BaseFragment) {
			return ((BaseFragment) current).onBackPressed();
		}

		return false;
	}

	public boolean hasBackStackEntries() {
		return getSupportFragmentManager().getBackStackEntryCount() > 0;
	}

	/**
	 * Clears every fragment in the current top child, then rotates the children, and adds to the
	 * id read again after rotation. Example: children [A(id 1), B(id 2)]: fragments in id 2 are
	 * removed, the order becomes [B, A], and the new fragment goes into id 1. Nothing is added to
	 * the back stack, and the commit is allowed after state is saved.
	 */
	public void replaceFragment(Fragment fragment, String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		int containerId = getContainerId();

		FragmentTransaction ft = fragmentManager.beginTransaction();
		Fragment prevFragment = fragmentManager.findFragmentById(containerId);
		if (prevFragment != null) {
			ft.remove(prevFragment);
		}
		List<Fragment> currentFragments = fragmentManager.getFragments();
		for (Fragment currentFragment : currentFragments) {
			if (currentFragment != null && currentFragment != prevFragment && currentFragment.getId() == containerId) {
				ft.remove(currentFragment);
			}
		}
		bringContainerChildToFront();
		ft.add(getContainerId(), fragment, tag);
		// Falls back to a fade only when the fragment has no enter transition of its own.
		if (fragment.getEnterTransition() == null) {
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		}
		ft.commitAllowingStateLoss();
	}

	public void updateUpNavigation() {
		if (getSupportActionBar() != null) {
			// The up arrow shows exactly when the back stack count is above zero.
			getSupportActionBar().setDisplayHomeAsUpEnabled(hasBackStackEntries());
		}
	}

	@Override
	public void onBackStackChanged() {
		onBackStackEmptied();
		updateUpNavigation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A finishing activity gets no content, container, fragment or listeners.
		if (!isFinishing()) {
			forceOverflowMenuButton(this);
			WindowUtils.configure(getWindow());
			setContentView(R.layout.fragment_container);

			fragmentContainer = findViewById(R.id.container);

			int containerId = getContainerId();
			// Without a child in the container, no first fragment is created.
			// On re-creation from saved state, no fragment is added, but the two registrations
			// below still run.
			if (containerId != -1 && savedInstanceState == null) {
				Fragment first = createFragment(getIntent());
				if (first != null) {
					getSupportFragmentManager().beginTransaction()
							.add(containerId, first)
							.commit();
				}
			}

			// Removed again in onDestroy.
			getSupportFragmentManager().addOnBackStackChangedListener(this);
			getOnBackPressedDispatcher().addCallback(this, backPressCallback);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getSupportFragmentManager().removeOnBackStackChangedListener(this);
	}

	@Override
	protected void onPause() {
		resumed = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		updateUpNavigation();

		onBackStackEmptied();
	}

	@Override
	protected void onStart() {
		super.onStart();
		started = true;
	}

	@Override
	protected void onStop() {
		started = false;
		super.onStop();
	}
}
