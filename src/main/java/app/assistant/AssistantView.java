/*
 * Builds and drives an overlay assistant screen: the constructor inflates the layout, wires the
 * bar buttons and a pager adapter, and creates a presenter stack whose listener hides bar controls
 * while blocking presenters are open. The no-argument hide() activates it by registering
 * observers, restoring the saved page and possibly showing one evaluation or reminder presenter.
 * show() undoes those registrations and hides every tracked presenter, so the two calls are meant
 * to alternate. Hierarchy updates arrive through onTreeChanged and are pushed into the active page
 * panel, whose selection is mirrored in selectedView. The settings button animates an
 * AssistantSettingsPresenter in and out with a color transition.
 */
package app.assistant;

import app.overlay.PresenterListener;
import app.overlay.ViewContainer;
import app.overlay.ViewHost;
import app.view.toggle.ExpandableToggle;
import app.view.toggle.Toggle;
import app.assistant.unlock.AssistantController;
import app.viewfilter.ViewStateController;
import app.license2.LicenseManager;
import app.overlay2.AccessibilityOverlay;
import app.analytics.Analytics;
import app.selection.SelectionSource;
import app.ui.binding.AssistantScreenBinding;
import animation2.ViewTransitions;
import pager.PageTransformers;
import geometry.ScalarMath;
import overlay.HierarchyOverlay;
import pages.AssistantPagerAdapter;
import pages.SelectableViewPanel;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;
import view.accessibility.ViewTreeDispatcher;
import events.AnalyticsCategory;
import events.AnalyticsEvent;
import reminder.ReminderState;
import app.lookup.ResourceLookup;
import transitions.ColorTransition;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.transition.Transition;
import android.transition.TransitionListenerAdapter;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.assistant.content.AssistantEvaluationIntroPresenter;
import com.jw.devassist.ui.screens.assistant.content.AssistantEvaluationReminderPresenter;
import com.jw.devassist.ui.screens.assistant.content.AssistantNoScreenDataPresenter;
import com.jw.devassist.ui.screens.assistant.content.AssistantSettingsPresenter;

import java.util.LinkedList;
import java.util.List;

/**
 * Implements the listener interfaces itself, so the same instance is registered on the pager
 * adapter, the settings controller, the view selection and the view trees.
 */
public class AssistantView implements
	Toggle,
	Hideable,
	SelectionSource.SelectionListener,
	AssistantPagerAdapter.PagerListener,
	ViewStateController.Observer,
	ViewTreeDispatcher.ViewTreeListener {

	private static final String TAG = "h";

	// region Members

	/** The host used to hide this view */
	private final ViewHost host;

	/**
	 * Supplies the selected page and change notifications to the pager adapter, which is
	 * registered on it only while the assistant is active.
	 */
	private final AssistantController preferences;

	/**
	 * Decides at activation whether an evaluation intro or an evaluation reminder presenter is
	 * shown.
	 */
	private final LicenseManager evaluationState;

	/**
	 * Consulted at activation, only after both evaluation checks fail, to decide whether the
	 * AccessibilityOverlay is shown.
	 */
	private final ReminderState reminderState;

	/** The container view */
	private final View rootView;

	/** The container layout */
	private final AssistantScreenBinding layout;

	/** The background color drawable */
	private final ColorDrawable scrimDrawable;

	/** Provides per page content */
	private final AssistantPagerAdapter pagerAdapter;

	/** Container for the presenter stack */
	private final ViewContainer presenterStack;

	/** Opened presenters */
	private final List presenters = new LinkedList();

	/**
	 * Set when the no-screen-data presenter is shown and cleared when updateViewHierarchy hides
	 * it; the null check there keeps a second copy from being shown.
	 */
	private AssistantNoScreenDataPresenter noScreenDataPresenter;
	/**
	 * Source of the scrim alpha; this view observes it only between activation and deactivation.
	 */
	private final ViewStateController settings;
	/**
	 * Created lazily on the first settings click, and cleared when a closing transition ends or
	 * the assistant is deactivated.
	 */
	private AssistantSettingsPresenter settingsPresenter;

	/** The current view hierarchy */
	private ViewTree viewHierarchy;

	/** The panel that displays UI view selection */
	private SelectableViewPanel activeViewSelection;

	/** The current view selection */
	private ViewNodeInfo selectedView;

	// endregion


	// region Initialization

	/** Creates a new assistant view */
	public AssistantView(ViewHost host, ViewStateController settings, AssistantController preferences, ResourceLookup resourceLookup, LicenseManager evaluationState, ReminderState reminderState) {
		this.host = host;
		this.settings = settings;
		this.preferences = preferences;
		this.evaluationState = evaluationState;
		this.reminderState = reminderState;

		final Context context = host.getContext();
		// Inflated with no parent; getView hands this root to callers.
		rootView = View.inflate(context, R.layout.assistant, null);
		layout = AssistantScreenBinding.bind(rootView);
		// The scrim is its own drawable, so onStateChanged can change its alpha without touching
		// the layout.
		scrimDrawable = new ColorDrawable(rootView.getResources().getColor(R.color.primary_dark, context.getTheme()));
		layout.rootContainer.setBackground(scrimDrawable);

		pagerAdapter = new AssistantPagerAdapter(context, this, preferences, resourceLookup);
		pagerAdapter.setListener(this);
		// Setting the page transformer is deferred through post, so it runs on a later pass of the
		// main message queue instead of inside the constructor.
		rootView.post(() -> layout.assistantViewPager.setPageTransformer(false, PageTransformers.fadeTransformer));

		layout.assistantBarView.getCloseButton().setOnClickListener(v -> onCloseClicked(layout.assistantBarView.getCloseButton()));
		// Touches on the bar go to onOutsideTouched, which decides whether they are consumed.
		layout.assistantBarView.setOnTouchListener((v, event) -> onOutsideTouched(event));
		layout.assistantBarView.getSettingsButton().setOnClickListener(v -> onSettingsClicked(layout.assistantBarView.getSettingsButton()));

		// presenterListener is a field initializer, so it is already assigned when the constructor
		// body runs and can be passed here.
		presenterStack = new ViewContainer(layout.assistantContentGroup, presenterListener);
	}

	// endregion


	// region Methods

	/** Returns true if the settings were closed */
	private boolean closeSettingsIfOpen() {
		// A selected button means the settings are open; performClick runs onSettingsClicked,
		// which animates them closed.
		if (layout.assistantBarView.getSettingsButton().isSelected()) {
			layout.assistantBarView.getSettingsButton().performClick();
			return true;
		}

		return false;
	}

	// endregion


	// region ViewHierarchyListener

	/** Called when the UI hierarchy changes */
	public void updateViewHierarchy(ViewTree viewTree) {
		Logger.i(TAG, "setViewHierarchy");

		// Called before the field is overwritten, so moveListener still receives the previous tree
		// together with the new one.
		ViewTreeDispatcher.moveListener(this.viewHierarchy, viewTree, this);
		this.viewHierarchy = viewTree;

		// A tree with no available window shows the no-screen-data presenter once; a later tree
		// with a window, or a null tree, hides it again.
		if (viewTree != null && !viewTree.isWindowAvailable() && noScreenDataPresenter == null) {
			noScreenDataPresenter = new AssistantNoScreenDataPresenter(presenterStack, this);
			presenterStack.show(noScreenDataPresenter);
		} else if (noScreenDataPresenter != null && (viewTree == null || viewTree.isWindowAvailable())) {
			presenterStack.hide(noScreenDataPresenter);
			noScreenDataPresenter = null;
		}

		if (viewHierarchy != null && activeViewSelection != null) {
			activeViewSelection.setViewHierarchy(viewHierarchy);

			// Clears the active panel's selection when isFiltered returns false for the remembered
			// node in the new tree.
			if (selectedView != null && !viewHierarchy.isFiltered(selectedView)) {
				activeViewSelection.setSelectedView(null);
			}
		}

		// With no tree, every selectable page is reset, not only the active one, so no page keeps
		// nodes from the old hierarchy.
		if (viewHierarchy == null) {
			for (int idx = 0; idx < pagerAdapter.getCount(); ++idx) {
				final ExpandableToggle toggle = pagerAdapter.getItemAt(idx);
				if (toggle instanceof SelectableViewPanel) {
					final SelectableViewPanel panel = (SelectableViewPanel)toggle;
					panel.setViewHierarchy(null);
					panel.setSelectedView(null);
				}
			}
		}
	}

	@Override
	public void onTreeChanged(ViewTree viewTree) {
		// Tree change notifications take the same path as an explicit update.
		Logger.i(TAG, "onVisibleViewsChanged");
		updateViewHierarchy(viewTree);
	}

	// endregion


	// region Toggle

	/** Deactivates the assistant and releases its listeners */
	@Override
	public void show() {
		Logger.i(TAG, "onHide");

		// Reverses the registrations made by hide(), so the scrim stops following settings
		// changes.
		settings.removeObserver(this);

		// The presenters tracked by presenterListener are hidden here; the settings presenter is
		// hidden separately before the button and the field are cleared.
		for (Toggle presenter : (List<Toggle>)presenters) {
			presenterStack.hide(presenter);
		}
		presenters.clear();

		// The button and the settings presenter are reset directly, without the closing animation,
		// so the next activation starts with settings closed.
		layout.assistantBarView.getSettingsButton().setSelected(false);
		if (settingsPresenter != null) {
			presenterStack.hide(settingsPresenter);
		}
		settingsPresenter = null;

		// The adapter stops listening and is detached from the pager; hide() registers and
		// reattaches it.
		preferences.removeListener(pagerAdapter);
		layout.assistantViewPager.setAdapter(null);
		rootView.setVisibility(View.INVISIBLE);
	}

	/** Activates the assistant and registers its listeners */
	@Override
	public void hide() {
		Logger.i(TAG, "onShow");

		settings.addObserver(this);
		settings.notifyObserver(this);

		// The adapter is registered and notified before it is set on the pager, so the pager gets
		// an adapter that has already heard from the preferences.
		preferences.addListener(pagerAdapter);
		preferences.notifyListener(pagerAdapter);
		layout.assistantViewPager.setAdapter(pagerAdapter);
		// Restores the page stored in the preferences, mapped to a page index by the adapter.
		layout.assistantViewPager.setCurrentItem(pagerAdapter.getPageIndex(preferences.getSelectedPage()));

		rootView.setVisibility(View.VISIBLE);
		layout.assistantToolbox.reset();

		// Only the first matching branch runs, so at most one of the intro, reminder or
		// accessibility presenters is shown per activation, in that priority.
		if (evaluationState.canRefreshEvaluation()) {
			evaluationState.onResume();

			presenterStack.show(new AssistantEvaluationIntroPresenter(presenterStack, evaluationState.getLicense()));
		} else if (evaluationState.shouldRefreshEvaluation()) {
			evaluationState.onPause();

			presenterStack.show(new AssistantEvaluationReminderPresenter(presenterStack, this, evaluationState.getLicense()));
		} else if (reminderState.shouldShow()) {
			presenterStack.show(new AccessibilityOverlay(presenterStack, this, reminderState));
		}
	}

	@Override
	public View getView() {
		return rootView;
	}

	// endregion

	// region PagerListener

	/** Called when the active view changes */
	@Override
	public void onActiveViewChanged(SelectableViewPanel selectableView) {
		// Returning early for the same panel keeps the selection listener from being added twice.
		if (activeViewSelection == selectableView) {
			return;
		}

		if (activeViewSelection != null) {
			activeViewSelection.getViewSelection().removeListener(this);
		}
		activeViewSelection = selectableView;
		if (activeViewSelection != null) {
			activeViewSelection.getViewSelection().addListener(this);
			// The new panel receives the current hierarchy and selection, so it matches what the
			// previous panel showed.
			activeViewSelection.setViewHierarchy(viewHierarchy);
			activeViewSelection.setSelectedView(selectedView);

			ViewTransitions.flash(layout.hierarchyViewGroup, () -> {
				layout.hierarchyViewGroup.removeAllViews();

				// The field is read again inside the callback, so it uses the panel that is active
				// when the callback runs and tolerates it having become null.
				HierarchyOverlay overlay = activeViewSelection != null ? activeViewSelection.getOverlay() : null;
				if (overlay != null) {
					layout.hierarchyViewGroup.addView(overlay);
				}
			});
		} else {
			// With no active panel the overlay is removed at once, without the flash.
			layout.hierarchyViewGroup.removeAllViews();
		}
	}

	// endregion


	// region Hideable
	
	/** Called to start animating out the assistant */
	@Override
	public void hide(final Runnable onHidden) {
		Logger.i(TAG, "hideAssistant");
		// The host hides this view only after the fade-out finishes; the optional callback runs
		// last.
		ViewTransitions.fadeOut(rootView, () -> {
			host.hide(AssistantView.this);
			if (onHidden != null) {
				onHidden.run();
			}
		});
	}

	// endregion


	// region ViewSelection.SelectionListener

	/** Called when the selected view changes */
	@Override
	public void onSelectionChanged(ViewNodeInfo current, ViewNodeInfo previous) {
		// Stored so that a newly active panel and later hierarchy updates can reuse the selection.
		selectedView = current;
	}

	// endregion


	// region ViewStateController.Observer

	/** Called when the settings change */
	@Override
	public void onStateChanged(ViewStateController settings) {
		Logger.i(TAG, "onSettingsChanged");
		// Scales the alpha by 255; for example 0.5 gives 127 after the int cast drops the .5 of
		// 127.5, and the result is passed through clampInt with bounds 0 and 255.
		scrimDrawable.setAlpha(ScalarMath.clampInt((int) (settings.getAlpha() * 255.0F), 0, 255));
	}

	// endregion


	// region Events

	/** Returns true if the presenter hides the assistant bar controls while it is shown */
	protected boolean isAssistantPresenter(Toggle toggle) {
		// The settings presenter is not in this list, so opening settings leaves the bar controls
		// visible.
		return toggle instanceof AssistantNoScreenDataPresenter ||
			toggle instanceof AssistantEvaluationIntroPresenter ||
			toggle instanceof AssistantEvaluationReminderPresenter ||
			toggle instanceof AccessibilityOverlay;
	}

	/** Closes the settings if they are open, otherwise hides the assistant */
	public void onBackPressed() {
		// Back first closes open settings and hides the assistant only when there were none to
		// close.
		if (!closeSettingsIfOpen()) {
			hide(null);
		}
	}

	/** Called when the close button is clicked */
	protected void onCloseClicked(final ImageButton sender) {
		hide(null);
	}

	/** Handles touches on the assistant bar */
	protected boolean onOutsideTouched(final MotionEvent event) {
		// On a down event the touch is consumed only if it falls inside the toolbox, tested with
		// raw screen coordinates; every other action is passed on.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			return layout.assistantToolbox.containsPoint(event.getRawX(), event.getRawY());
		}

		return false;
	}

	/** Called when the settings button is clicked */
	protected void onSettingsClicked(final ImageButton button) {
		// The event is chosen from the state before the toggle below, so clicking a selected
		// button logs hiding the settings.
		Analytics.logEnumEvent(AnalyticsCategory.select, button.isSelected() ? AnalyticsEvent.assist_hideSettings : AnalyticsEvent.assist_showSettings);

		// Ending any running transition first keeps a quick second click from starting a new
		// transition on top of an unfinished one.
		TransitionManager.endTransitions(layout.assistantToolbox);

		// The presenter is created and pushed while invisible, so the transition below can reveal
		// it.
		if (settingsPresenter == null) {
			settingsPresenter = new AssistantSettingsPresenter(host.getContext(), settings, this);

			settingsPresenter.getView().setVisibility(View.INVISIBLE);
			presenterStack.show(settingsPresenter);
		}

		final Transition transition = new ColorTransition(layout.assistantToolbox, button)
			.setColorResource(R.color.primary_dark)
			.setDurationResource(android.R.integer.config_longAnimTime)
			.addTarget(settingsPresenter.getView())
			.addListener(new TransitionListenerAdapter() {

				@Override
				public void onTransitionEnd(Transition transition) {
					// At the end of a closing transition the presenter is removed and the field is
					// cleared; the next click creates a fresh one.
					if (!button.isSelected()) {
						getPresenterStack(AssistantView.this).hide(getSettingsPresenter(AssistantView.this));
						setSettingsPresenter(AssistantView.this, null);
					}
				}
			});

		// beginDelayedTransition must come before the selection and visibility changes below, so
		// the transition animates them.
		TransitionManager.beginDelayedTransition(layout.assistantToolbox, transition);

		button.setSelected(!button.isSelected());
		if (button.isSelected()) {
			settingsPresenter.getView().setVisibility(View.VISIBLE);
		} else {
			settingsPresenter.getView().setVisibility(View.INVISIBLE);
		}
	}

	// endregion


	// region Listeners

	/** Listens for presenter visibility changes */
	private final PresenterListener presenterListener = new PresenterListener() {

		/** Called when a presenter added to the host */
		@Override
		public void onShown(Toggle toggle) {
			// Only presenters matched by isAssistantPresenter are tracked; the first one hides the
			// settings button, the title strip and the hierarchy group.
			final AssistantView owner = AssistantView.this;
			if (isAssistantPresenter(toggle)) {
				if (getPresenters(owner).isEmpty()) {
					getBinding(owner).assistantBarView.getSettingsButton().setVisibility(View.INVISIBLE);
					getBinding(owner).assistantBarView.getTitleStrip().setVisibility(View.INVISIBLE);
					getBinding(owner).hierarchyViewGroup.setVisibility(View.INVISIBLE);
				}
				getPresenters(owner).add(toggle);
			}
		}

		/** Called when a presenter removed from the host */
		@Override
		public void onHidden(Toggle toggle) {
			final AssistantView owner = AssistantView.this;
			// Removing an untracked presenter leaves the list unchanged; the controls come back
			// only once the list is empty.
			getPresenters(owner).remove(toggle);
			if (getPresenters(owner).isEmpty()) {
				getBinding(owner).assistantBarView.getSettingsButton().setVisibility(View.VISIBLE);
				getBinding(owner).assistantBarView.getTitleStrip().setVisibility(View.VISIBLE);
				getBinding(owner).hierarchyViewGroup.setVisibility(View.VISIBLE);
			}
		}
	};

	// endregion


	// region Accessors

	static ViewContainer getPresenterStack(AssistantView view) {
		return view.presenterStack;
	}

	/**
	 * Read by the settings transition's end callback, together with getPresenterStack and
	 * setSettingsPresenter, to remove the closed presenter.
	 */
	static AssistantSettingsPresenter getSettingsPresenter(AssistantView view) {
		return view.settingsPresenter;
	}

	static AssistantScreenBinding getBinding(AssistantView assistantView) {
		return assistantView.layout;
	}

	/**
	 * Returns the live list, so presenterListener's add and remove calls change the tracked
	 * presenters directly.
	 */
	static List getPresenters(AssistantView view) {
		return view.presenters;
	}

	static void setSettingsPresenter(AssistantView view, AssistantSettingsPresenter presenter) {
		view.settingsPresenter = presenter;
	}

	// endregion
}
