package events;

/**
 * Categories of the events passed to app.analytics.Analytics.
 */
public enum AnalyticsCategory {
    view, select, start, end, obtain, has
}
