/*
 * Implements the sink with empty methods, so events and screens passed to it have no effect, and
 * the constructor ignores its variant argument.
 */
package app.analytics;

import android.app.Activity;

/**
 * Sink that discards all events and screens.
 */
public class NoOpAnalytics implements AnalyticsSink {

    private static final String TAG = "a";

    private String pendingName;

    @SuppressWarnings("unused")
    public NoOpAnalytics(int variant) {
    }

    @Override
    public void logEvent(String category, String enumValueName, Analytics.Param... params) {
    }

    @Override
    public void logScreen(Activity activity, String title) {
    }
}
