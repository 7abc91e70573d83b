/*
 * Receives the screen views and events that Analytics forwards once a sink has been set.
 */
package app.analytics;

import android.app.Activity;

public interface AnalyticsSink {
    void logScreen(Activity activity, String name);
    void logEvent(String category, String action, Analytics.Param... params);
}
