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
	public void onResume() {
		super.onResume();
		// The screen title is logged before setupViews runs.
		updateScreenTitle();
		setupViews();
	}

	@Override
	public void setUserVisibleHint(boolean hidden) {
		super.setUserVisibleHint(hidden);
		updateScreenTitle();
	}

	public void setupViews() {
	}

	/**
	 * Logs only when getUserVisibleHint() is true and getScreenName returns non-null, so a subclass must override
	 * getScreenName to be logged.
	 */
	protected void updateScreenTitle() {
		if (getUserVisibleHint()) {
			String name = getScreenName();
			if (name != null) {
				Analytics.logScreen(getActivity(), name);
			}
		}
	}

	/**
	 * Null when getActivity() is not a BaseActivity.
	 */
	public BaseActivity getHostActivity() {
		FragmentActivity activity = getActivity();
		if (activity instanceof BaseActivity) {
			return (BaseActivity) activity;
		}
		return null;
	}

	public String getScreenName() {
		return null;
	}

	/**
	 * Passes back to the visible child fragments; true when one of them handled it. Skips this
	 * fragment, fragments that are not BaseFragment, and those for which isVisible() is false.
	 */
	public boolean onBackPressed() {
		boolean result = false;
		for (Fragment fragment : getChildFragmentManager().getFragments()) {
			if (fragment == this) {
				continue;
			}

			if (fragment instanceof BaseFragment) {
				BaseFragment baseFragment = (BaseFragment) fragment;
				if (!baseFragment.isVisible()) {
					continue;
				}

				if (baseFragment.onBackPressed()) {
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
