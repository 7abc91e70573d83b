package com.jw.devassist.ui.screens.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.google.android.material.appbar.AppBarLayout;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.about.AboutActivity;
import com.jw.devassist.ui.screens.intro.IntroActivity;

import androidx.core.graphics.Insets;

import app.accessibility.AccessibilityHelper;

import app.assistant.AssistIntentFactory;

import androidx.appcompat.content.res.AppCompatResources;

import app.license2.LicenseState;

import pager.PageTransformers;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.install.NavigationMode;

import app.di.AppSingleton;

import q8.EyeBlinker;
import q8.MainPresenter;

import app.ui.BaseFragment;

import app.tabs.TabPagerAdapter;
import app.tabs.TabType;

/**
 * Main screen with the tab pager and toolbar. The two eye tints show service states, and the smile
 * shows a paid license.
 */
public class MainFragment extends BaseFragment  implements EyeBlinker {
	static final String TAG = "MainFragment";
	private static final String ARG_ITEM_ID = "devassist.mainFragment.mainPage";

	@BindView(R.id.viewPager) ViewPager viewPager;

	@BindView(R.id.main_content) ViewGroup content;

	@BindView(R.id.toolbarLayout) ViewGroup toolbarLayout;

	@BindView(R.id.toolbar) Toolbar toolbar;

	@BindView(R.id.leftEye) ImageView leftEye;

	@BindView(R.id.rightEye) ImageView rightEye;

	@BindView(R.id.premiumSmile) ImageView premiumSmile;

	@BindView(R.id.appbar) AppBarLayout appBarLayout;

			TabPagerAdapter pagerAdapter;

	MainPresenter presenter;
	Animation leftEyeAnimation;
	Animation rightEyeAnimation;

	Drawable backgroundGradient;

	/**
	 * Null arguments become an empty Bundle before being passed on.
	 */
	public static MainFragment newInstance(Bundle args) {
		MainFragment fragment = new MainFragment();
		if (args == null) {
			args = new Bundle();
		}

		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Stores the tab as a Serializable under ARG_ITEM_ID, where consumePage reads it back.
	 */
	public static void putPage(Bundle argumentBundle, TabType page) {
		argumentBundle.putSerializable(ARG_ITEM_ID, page);
	}

	/**
	 * Returns the page passed in the arguments and removes it, so it is applied only once.
	 */
	protected TabType consumePage() {

		// Returns null when there are no arguments or no stored page.
		if (getArguments() != null) {
			TabType page = (TabType) getArguments().getSerializable(ARG_ITEM_ID);
			getArguments().remove(ARG_ITEM_ID);
			return page;
		}

		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		presenter = new MainPresenter();
		// Each eye has its own Animation instance so that blinkEyes can run both at once.
		leftEyeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
		rightEyeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);

		backgroundGradient =
				AppCompatResources.getDrawable(requireContext(), R.drawable.gradient_primary_dark_on_top_to_primary);
	}

	@Override
	public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		inflater.inflate(R.menu.main_menu, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_screen, container, false);

		ButterKnife.bind(this, view);

		// Set up the toolbar.
		setupToolbar();

		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageTransformer(false, PageTransformers.fadeTransformer);

		// Because the page was removed, a recreated view keeps the pager on its own position
		// instead of jumping back to the requested tab.
		TabType page = consumePage();
		Logger.d(TAG, "onCreateView: page to display: " + page);
		if (page != null) {
			viewPager.setCurrentItem(pagerAdapter.positionOf(page));
		}

		// adjust padding to handle transparent status and navigation bar
		ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
			// With gesture navigation the insets pass through unchanged, and the content gets no
			// bottom padding.
			if (NavigationMode.detect(requireContext().getContentResolver(), view) == NavigationMode.Gestures) {
				return insets;
			}

			// For example, a 48px bottom bar becomes 48px of bottom padding, and children then see
			// a bottom inset of 0.
			Insets dimens = insets.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(0, 0, 0, dimens.bottom);

			return new WindowInsetsCompat.Builder(insets)
					// the bottom inset is consumed by the padding above
					.setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(dimens.left, dimens.top, dimens.right, 0))
					.build();
		});
		// The app bar takes the top inset as padding below the status bar. The left, right and
		// bottom insets are passed on.
		ViewCompat.setOnApplyWindowInsetsListener(appBarLayout, (v, onApplyWindowInsetsListener) -> {
			Insets dimens = onApplyWindowInsetsListener.getInsets(WindowInsetsCompat.Type.systemBars());
			v.setPadding(0, dimens.top, 0, 0);

			return new WindowInsetsCompat.Builder(onApplyWindowInsetsListener)
					// the top inset is consumed by the padding above
					.setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(dimens.left, 0, dimens.right, dimens.bottom))
					.build();
		});

		ViewCompat.setOnApplyWindowInsetsListener(toolbarLayout, (v, onApplyWindowInsetsListener) -> {
			Insets dimens = onApplyWindowInsetsListener.getInsets(WindowInsetsCompat.Type.systemBars());

			// Both sides get the larger inset to keep the toolbar centred. For example, left 0 and
			// right 80 gives 80 on each side.
			int toolbarHorizontalPadding = Math.max(dimens.left, dimens.right);
			v.setPadding(toolbarHorizontalPadding, 0, toolbarHorizontalPadding, 0);

			// The insets are fully consumed, so views inside the toolbar receive none.
			return WindowInsetsCompat.CONSUMED;
		});

		return view;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Handle item selection
		int id = item.getItemId();
		if (id == R.id.action_about) {
			startActivity(AboutActivity.createIntent(requireContext()));
			return true;
		} else if (id == R.id.action_intro) {
			startActivity(IntroActivity.createIntent(requireContext()));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		presenter.detach(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.attach(this);

		// Refreshed on every resume because service and license state can change while the
		// fragment is paused.
		updateStatusViews();
	}

	private void setEyeTint(ImageView view, int colorId) {
		view.setImageTintList(AppCompatResources.getColorStateList(requireContext(), colorId));
	}

	private void updateStatusViews() {
		AssistIntentFactory assistIntentFactory = AppSingleton.get().getEventBus();
		// A positive tint means enabled and accent means off. The left eye follows the event bus
		// state and the right eye follows the assist service.
		setEyeTint(leftEye, assistIntentFactory.isEnabled() ? R.color.positive : R.color.accent);


		AccessibilityHelper adsManager = AppSingleton.get().getAdsManager();
		setEyeTint(rightEye, adsManager.isAssistServiceEnabled() ? R.color.positive : R.color.accent);

		LicenseState driver = AppSingleton.get().getSettings().getLicense().getValidity();
		// Any other expiry mode, null included, hides the smile. INVISIBLE keeps its space so the
		// layout does not shift.
		boolean licensed = driver == LicenseState.Permanent || driver == LicenseState.Subscription;
		premiumSmile.setVisibility(licensed? View.VISIBLE : View.INVISIBLE);
	}

	protected void setupToolbar() {
		requireHostActivity().setSupportActionBar(toolbar);
	}

	@Override
	public void blinkEyes() {
		// Needs bound views, because unbind sets leftEye and rightEye to null.
		leftEye.startAnimation(leftEyeAnimation);
		rightEye.startAnimation(rightEyeAnimation);
	}
}
