package events;

/**
 * Prefixes of param values; the rest of the value is appended to the name.
 */
public enum AnalyticsParamValue {
    license_
}
