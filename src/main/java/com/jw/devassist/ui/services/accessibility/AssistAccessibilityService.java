/*
 * Runs as an accessibility service that offers the active window's node tree to the rest of the
 * app and, when the system grants it an accessibility button, starts an assist session on each
 * button press. onServiceConnected registers this service as the data source of
 * accessibilityDataProvider, and onDestroy unregisters it. Between those two calls,
 * provideAccessibilityData reads the root node of the active window, converts it and wraps it in a
 * ViewHierarchy. A button press goes through startAssistFromService, which sends AssistService an
 * intent built by AssistService.createStartSessionIntent. Accessibility events themselves are only
 * logged.
 */
package com.jw.devassist.ui.services.accessibility;

import android.accessibilityservice.AccessibilityButtonController;
import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.services.assist.AssistService;

import app.di.AppSingleton;
import app.nodetree.ViewHierarchy;
import overlay.toast.ToastOverlay;

import app.assistant.AssistIntentFactory;

import nodes.NodeInfoConverter;

import accessibility.AccessibilityDataProvider;

import androidx.core.content.res.ResourcesCompat;

import lombok.SneakyThrows;

@SuppressLint("AccessibilityPolicy")
public class AssistAccessibilityService
        extends AccessibilityService
        implements AccessibilityDataProvider.DataSource {

    private static final String TAG = AssistAccessibilityService.class.getSimpleName();

    /**
     * Shared provider that this service joins as a DataSource; AssistSession reads from the
     * provider returned by the same AppSingleton accessor.
     */
    private final AccessibilityDataProvider accessibilityDataProvider
            	= AppSingleton.get().getDatabase();
    /**
     * Used only to check that the app is still the default assistant before a session is started.
     */
    private final AssistIntentFactory assistantChecker
            			= AppSingleton.get().getEventBus();
    /**
     * Handler on the main looper, passed with the button callback so that onClicked and
     * onAvailabilityChanged run on the main thread.
     */
    private final Handler mainHandler 
            			= new Handler(Looper.getMainLooper());

    /**
     * Any Throwable, including the exception thrown for a null root, is rethrown as one checked
     * Exception that keeps the original as its cause, so callers handle a single failure type.
     */
    private ViewHierarchy fetchAccessibilityData() throws Exception {
        try {
            AccessibilityNodeInfo root = getRootInActiveWindow();

            if (root == null) {
                throw new Exception("provideAccessibilityData: getRootInActiveWindow returned null");
            }

            ViewHierarchy accessibilityData 
                = new ViewHierarchy(this, NodeInfoConverter.convert(root));

            // The guard skips building the message and counting nodes unless Logger.d() returns
            // true.
            if (Logger.d()) {
                Logger.d(TAG, "provideAccessibilityData: retrieved views: " + accessibilityData.getAllNodes().size());
            }

            return accessibilityData;

        } catch(Throwable ex) {
            throw new Exception(
            		"provideAccessibilityData: getRootInActiveWindow failed with exception", ex);
        }
    }       

    @Override
    @SneakyThrows
    public ViewHierarchy provideAccessibilityData() {
        return fetchAccessibilityData();
    }

    private void setupAccessibilityButton() {
        Logger.i(TAG, "setupAccessibilityButton");

        getAccessibilityButtonController()
            .registerAccessibilityButtonCallback(new AccessibilityButtonController.AccessibilityButtonCallback() {

                @Override
                public void onClicked(AccessibilityButtonController controller) {
                    if (Logger.d()) {
                        Logger.d(TAG, "accessibilityButtonCallback.onClicked, thread: " + Thread.currentThread());
                    }
                    // The application context is used because the intent is built from it and the
                    // service is started outside any activity.
                    AssistAccessibilityService.this.startAssistFromService(
                            getApplicationContext());
                }

                @Override
                public void onAvailabilityChanged(
                        AccessibilityButtonController controller, boolean available) {
                    if (Logger.d()) {
                        Logger.d(TAG, "accessibilityButtonCallback.onAvailabilityChanged: available: " + available);
                    }
                }
            }, mainHandler);
    }

    private void startAssistFromService(Context context) {
        // If the app is no longer the default assistant, the press only logs an error and no
        // session starts.
        if (assistantChecker.isDefaultAssistant()) {
            context.startService(AssistService.createStartSessionIntent(context));
        } else {
            Logger.e(TAG, "startAssistService: Developer Assistant is not a default assistant anymore.");
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (Logger.d()) {
            Logger.d(TAG, "onAccessibilityEvent: type: " 
                    + AccessibilityEvent.eventTypeToString(event.getEventType())
                    + "\nevent: " + event
                    + "\nsource: " + event.getSource());
        }

        // After recycle() the event must not be touched, so logging has to happen before this
        // line.
        event.recycle(); // NOTE: recycle() gives event back for reuse.
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy - Service deactivated by user");

        // Pairs with register(this) in onServiceConnected and runs before super.onDestroy.
        accessibilityDataProvider.unregister();

        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
        Logger.d(TAG, "onInterrupt");
    }

    @Override
    protected void onServiceConnected() { // user enabled accessibility service
        super.onServiceConnected();

        if (Logger.d()) {
            Logger.d(TAG, "onServiceConnected, thread: " + Thread.currentThread());
        }

        // From here on the provider can ask this service for the node tree through
        // provideAccessibilityData.
        accessibilityDataProvider.register(this);

        // Register accessibility button only if FLAG_REQUEST_ACCESSIBILITY_BUTTON is set
        if ((getServiceInfo().flags & AccessibilityServiceInfo.FLAG_REQUEST_ACCESSIBILITY_BUTTON) != 0) {
            setupAccessibilityButton();
        }

        // Shown on every connection, including each time the user turns the service on again.
        ToastOverlay.show(
                this,
                "Enabled accessibility",
                "Developer Assistant got new functionality!",
                ResourcesCompat.getDrawable(
                        getResources(), R.drawable.ic_accessibility_black_24dp, getTheme()));
    }
}
