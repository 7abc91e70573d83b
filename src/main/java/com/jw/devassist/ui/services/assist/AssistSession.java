/*
 * Shows the assistant UI for one voice interaction session and keeps its view tree current. The
 * framework calls onCreate, which builds viewContainer, and then onCreateContentView, which builds
 * assistantView. onShow displays the view and, if possible, fetches accessibility data.
 * onHandleAssist later turns the system's assist structure into a ViewTreeManager, merged with
 * that accessibility data when there is any. It then registers the manager with
 * viewStateController and gives it to assistantView. onHide undoes this: it drops the observer,
 * hides the view and forgets the per-show data. Configuration changes can finish or hide the
 * session.
 */
package com.jw.devassist.ui.services.assist;

import android.app.assist.AssistContent;
import android.app.assist.AssistStructure;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.voice.VoiceInteractionSession;
import android.view.View;
import android.view.Window;

import app.overlay.PresenterListener;
import app.overlay.ViewContainer;

import app.assistant.AssistantView;

import app.analytics.Analytics;
import app.di.AppSingleton;
import app.nodetree.ViewHierarchy;
import app.view.toggle.Toggle;
import app.viewfilter.ViewStateController;

import assist.AssistHierarchy;
import assist.MergedHierarchy;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;

import view.accessibility.ViewTreeManager;
import view.accessibility.WindowSource;

import app.window.WindowUtils;

import events.AnalyticsCategory;
import events.AnalyticsEvent;

import viewcontext.ViewContextFactory;

import accessibility.AccessibilityDataProvider;

import app.lookup.ResourceLookup;

class AssistSession extends VoiceInteractionSession {
	private static final String TAG = "b";

	/**
	 * elapsedRealtime() value recorded at the last onShow; it drives the 500 ms grace period in
	 * isShownRecently.
	 */
	private long showStartTime;

    private final ConfigurationMonitor configurationMonitor;
	private final ViewStateController viewStateController 
		= AppSingleton.get().getCacheManager();
	private final ResourceLookup resourceLookup 
				= AppSingleton.get().getRemoteConfig();
	private final AccessibilityDataProvider accessibilityProvider 
			= AppSingleton.get().getDatabase();

    private ViewContainer viewContainer;
	private AssistantView assistantView; 
	private ViewTreeManager viewTreeManager;

    /**
     * Set in onShow, read by onHandleAssist to choose between merged data and assist-only data,
     * and cleared in onHide.
     */
    private ViewHierarchy accessibilityData = null;

	public AssistSession(Context context) {
        super(context);

        setTheme(R.style.AppTheme_AssistSession);

        configurationMonitor = new ConfigurationMonitor(context);
	}

    @Override
    public void onAssistStructureFailure(Throwable failure) {
        super.onAssistStructureFailure(failure);

        Logger.e(TAG, "onAssistStructureFailure", failure);
    }       

    /**
     * The clock is monotonic and counts deep sleep, so changes to the wall clock cannot shift the
     * grace period.
     */
    private static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * For example, if the session was shown at 10000 ms, a call at 10300 gives 300 < 500, which
     * counts as recent, while a call at 10600 does not.
     */
    private boolean isShownRecently() {
        return elapsedRealtime() - showStartTime < 500;
    }

    @Override
    public void onBackPressed() {
        // Before onCreateContentView has run there is no view, so the default back handling
        // applies.
        if (assistantView != null) {
            assistantView.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCloseSystemDialogs() {

        Logger.i(TAG, "onCloseSystemDialogs");

        // The session is hidden only when the assistant view is attached and at least 500 ms have
        // passed since onShow; in every other case the call is ignored.
        if (viewContainer.isAttached(assistantView) && !isShownRecently()) {
            // NOTE: super.onCloseSystemDialogs() hides the assist session.
            //       Not invoking super.onCloseSystemDialogs() will keep the session open.
            super.onCloseSystemDialogs();

        } else {
            // NOTE: a call right after the session was shown is ignored
            Logger.w(TAG, "Invoked the workaround for onCloseSystemDialogs being called "
                    + "at the time when user long presses the home button. The call will be "
                    + "ignored and assist UI won't be hidden (a workaround for buggy Android impl).");
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        Logger.d(TAG, "onConfigurationChanged");

        ConfigurationMonitor.Result result
            = configurationMonitor.check(newConfig);

        // When the views are obsolete the whole session is finished. When only the data is
        // obsolete, the session is hidden, and only if the view is showing.
        if (result.viewsObsolete) {
            Logger.i(TAG, "onConfigurationChanged: assist views considered obsolete, hiding the assist session");
            finish();
        } else {
            if (result.dataObsolete && viewContainer.isAttached(assistantView)) {
                Logger.i(TAG, "onConfigurationChanged:  assist data considered obsolete, hiding the assist session");
                hide();
            }
        }
    }

	@Override
	public void onCreate() {
		Logger.i(TAG, "onCreate");

        Analytics.logEnumEvent(AnalyticsCategory.start, AnalyticsEvent.assist_service);

		super.onCreate();

        setKeepAwake(false);

        // getWindow() returns the session's dialog, whose Window can be null; in that case the
        // window styling is skipped.
        Window window = getWindow().getWindow();

        if (window != null) {
            WindowUtils.configure(window);
        } else {
            Logger.w(TAG, "onCreate: window is null! Could not apply edgeToEdge style");  
        }

        // Created here so that it already exists when onCreateContentView builds assistantView
        // around it.
        viewContainer = new ViewContainer(ViewContextFactory.create(getContext()), AppSingleton.get());
	}

	@Override
	public View onCreateContentView() {
        Logger.i(TAG, "onCreateContentView");

		// Reads the cache manager from AppSingleton again, the same accessor that supplies
		// viewStateController.
		assistantView = new AssistantView(
                viewContainer,
				AppSingleton.get().getCacheManager(),
                AppSingleton.get().getImageLoader(),
                AppSingleton.get().getRemoteConfig(),
                AppSingleton.get().getSettings(),
                AppSingleton.get().getPreferences()
        );

        return viewContainer.getView();
	}

	@Override
	public void onDestroy() {
        Logger.i(TAG, "onDestroy");

		super.onDestroy();

        Analytics.logEnumEvent(AnalyticsCategory.end, AnalyticsEvent.assist_service);
	}

	@Override
	public void onHandleAssist(Bundle data, final AssistStructure structure,
				   AssistContent assistContent) {

	    super.onHandleAssist(data, structure, assistContent);

        if (Logger.d()) {
            Logger.d(TAG, "onHandleAssist, thread: " + Thread.currentThread());
        }

		// Detaches the manager from the previous assist pass before a new one replaces the field.
		viewStateController.removeObserver(viewTreeManager);

        AssistHierarchy assistHierarchy = new AssistHierarchy(structure);
        WindowSource dataSource = assistHierarchy;
        // Data is merged only when onShow managed to fetch accessibility data for this show;
        // otherwise the assist structure is used on its own.
        if (accessibilityData != null) {
            // merge with accessibility data fetched during onShow
            Logger.i(TAG, "onHandleAssist: will merge between assist/accessibility data!");
            dataSource = new MergedHierarchy(assistHierarchy, accessibilityData);

        } else {
            Logger.i(TAG, "onHandleAssist: using assist data!");
        }

        viewTreeManager = new ViewTreeManager(
                ViewContextFactory.create(getContext()),
                dataSource 
        );

		// Registering, then notifying, then updating the view gives the new manager the current
		// view state before assistantView renders it.
		viewStateController.addObserver(viewTreeManager);

		// NOTE: Notify observer about viewTree change.
		viewStateController.notifyObserver(viewTreeManager);

		// Apply updated view tree to AssistantView
		assistantView.updateViewHierarchy(viewTreeManager);

        if (Logger.d()) {
            Logger.d(TAG, "onHandleAssist, views: " + viewTreeManager.getAllNodes().size());
        }
	}

	@Override
	public void onHandleAssistSecondary(Bundle data, AssistStructure structure,
					    AssistContent assistContent,
					    int index, int count) {
        // Secondary structures are only logged, and only the primary structure feeds the view
        // tree.
        super.onHandleAssistSecondary(data, structure, assistContent, index, count);
        
        if (Logger.d()) {
		    Logger.d(TAG, "onHandleAssistSecondary, index: " + index + ", count: " + count);
        }
	}

	@Override
	public void onHandleScreenshot(Bitmap screenshot) {
		super.onHandleScreenshot(screenshot);
	}

	@Override
	public void onHide() {
		Logger.i(TAG, "onHide");

		super.onHide();

		// Mirrors the addObserver call in onShow, so a hidden session no longer receives
		// view-state updates.
		viewStateController.removeObserver(viewTreeManager);

        // Pairs with addListener in onShow; hideListener turns the view being hidden into a hide
        // of the whole session.
        viewContainer.removeListener(hideListener);
        viewContainer.hide(assistantView); // Hide assist window when assist session is closed

		// Passing null clears the hierarchy that the view is holding while the session is not
		// shown.
		assistantView.updateViewHierarchy(null);

        // Forget about last scan data
        resourceLookup.clear();
        // Cleared so that the next onHandleAssist cannot merge data left over from an earlier
        // show.
        accessibilityData = null;

        Analytics.logEnumEvent(AnalyticsCategory.end, AnalyticsEvent.assist_service_session);
	}

	/**
	 * Hides the session when the assistant view reports that it has been hidden, for example when
	 * the user closes it.
	 */
	private final PresenterListener hideListener = new PresenterListener() {
        @Override
        public void onShown(Toggle child) {

        }

        @Override
        public void onHidden(Toggle child) {
            hide();
        }
    };

	@Override
	public void onShow(Bundle args, int showFlags) {
		Logger.i(TAG, "onShow");

        if (Logger.d()) {
            Logger.d(TAG, "onShow, thread: " + Thread.currentThread());
        }

		Analytics.logEnumEvent(AnalyticsCategory.start, AnalyticsEvent.assist_service_session);

        // Recorded before anything else in the show so that onCloseSystemDialogs can ignore calls
        // that come right after it.
        showStartTime = elapsedRealtime();

        // A failing or unavailable provider leaves accessibilityData null, and the session then
        // falls back to assist-only data.
        try {
            if (accessibilityProvider.isDataAvailable()) {
                accessibilityData = accessibilityProvider.fetchData();
            } else {
                accessibilityData = null;
            }
        } catch (Exception ex) {
            accessibilityData = null;

            Logger.e(TAG, "requestAccessibilityData error", ex);
        }

        super.onShow(args, showFlags);

		viewContainer.show(assistantView); // Show assist window when assist session is opened

        viewContainer.addListener(hideListener);
		
		// Registers the manager from the previous assist pass again, which onHide had removed;
		// onHandleAssist swaps it out once new data arrives.
		viewStateController.addObserver(viewTreeManager);
	}
}
