package events;

/**
 * Names of the params attached to analytics events.
 */
public enum AnalyticsParam {
    attribute_key, boolean_value, item_name
}
