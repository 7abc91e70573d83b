package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.Analytics;

import java.util.List;
import java.util.Objects;

public abstract class BaseFragment extends Fragment {
	public BaseFragment() {
	}

	public BaseFragment(int contentLayoutId) {
		super(contentLayoutId);
	}

	@Override
	public void W0() {
		super.W0();
		// The screen title is logged before setupViews runs.
		updateScreenTitle();
		setupViews();
	}

	@Override
	public void W1(boolean hidden) {
		super.W1(hidden);
		updateScreenTitle();
	}

	public void setupViews() {
	}

	/**
	 * Logs only when g0() is true and getScreenName returns non-null, so a subclass must override
	 * getScreenName to be logged.
	 */
	protected void updateScreenTitle() {
		if (g0()) {
			String name = getScreenName();
			if (name != null) {
				Analytics.logScreen(y(), name);
			}
		}
	}

	/**
	 * Null when y() is not a BaseActivity.
	 */
	public BaseActivity getHostActivity() {
		FragmentActivity activity = y();
		if (activity instanceof BaseActivity) {
			return (BaseActivity) activity;
		}
		return null;
	}

	public String getScreenName() {
		return null;
	}

	/**
	 * Skips this fragment, fragments that are not BaseFragment, and those for which t0() is false.
	 */
	public boolean hasVisibleChildFragments() {
		boolean result = false;
		for (Fragment fragment : D().u0()) {
			if (fragment == this) {
				continue;
			}

			if (fragment instanceof BaseFragment) {
				BaseFragment baseFragment = (BaseFragment) fragment;
				if (!baseFragment.t0()) {
					continue;
				}

				if (baseFragment.hasVisibleChildFragments()) {
					result = true;
				}
			}
		}

		return result;
	}

	/**
	 * Throws NullPointerException when the host is not a BaseActivity.
	 */
	public BaseActivity requireHostActivity() {
		return Objects.requireNonNull(getHostActivity());
	}
}
