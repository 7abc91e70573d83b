package app.analytics;

import android.app.Activity;

public abstract class Analytics {

    /**
     * This stays null until setSink is called, and every log call is silently dropped while it is
     * null.
     */
    private static AnalyticsSink sink;

    /**
     * Logs an event whose category and action are both enum values.
     */
    public static void logEnumEvent(Enum category, Enum action, Param... params) {
        // The sink is read once into a local, so a setSink(null) between the check and the call
        // cannot cause a NullPointerException.
        AnalyticsSink sink = Analytics.sink;
        if (sink != null) {
            // The category must be non-null; a null action is passed on as a null action name.
            sink.logEvent(enumName(category), nullableEnumName(action), params);
        }
    }

    public static void logEventWithParams(Enum category, String action, Param... params) {
        AnalyticsSink sink = Analytics.sink;
        if (sink != null) {
            sink.logEvent(enumName(category), action, params);
        }
    }


    /**
     * The param name comes from the enum constant's name, and a null action gives a null value.
     */
    public static Param createParam(Enum category, Object action) {
        return new Param(category.name(), action != null ? action.toString() : null);
    }

    public static void setSink(AnalyticsSink sink) {
        Analytics.sink = sink;
    }

    /**
     * Reports a screen view; ignored when the activity is null or no sink is set.
     *
     * @param activity the activity showing the screen
     * @param screenName for reporting the event
     */
    public static void logScreen(Activity activity, String screenName) {
        if (activity != null) {
            AnalyticsSink sink = Analytics.sink;
            if (sink != null) {
                sink.logScreen(activity, screenName);
            }
        }
    }

    /**
     * This throws NullPointerException on null; use nullableEnumName where null is allowed.
     */
    public static String enumName(Enum enumValue) {
        return enumValue.name();
    }

    public static String nullableEnumName(Enum enumValue) {
        return enumValue != null ? enumName(enumValue) : null;
    }

    /**
     * A named value attached to an event; the name is taken from an enum constant.
     */
    public static class Param {

        public final String name;
        public final String value;

        Param(String name, String value) {
            this.name = name;
            this.value = value;
        }

        /**
         * A bit more digestible than the default impl
         */
        @Override
        public String toString() {
            return name + ": \"" + value + "\"";
        }
    }
}
