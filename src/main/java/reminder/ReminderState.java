package reminder;

import android.content.Context;
import android.content.SharedPreferences;

import accessibility.AccessibilityDataProvider;

/**
 * Whether the assistant reminds the user to enable the accessibility service: until the user
 * dismisses the reminder, and only while the service provides no data.
 */
public class ReminderState {

    private static final String KEY_REMINDER_ENABLED = "reminderEnabled";

    private final SharedPreferences preferences;
    private final AccessibilityDataProvider dataProvider;

    public ReminderState(Context context, AccessibilityDataProvider dataProvider) {
        this.preferences = context.getSharedPreferences("reminder.ReminderState", Context.MODE_PRIVATE);
        this.dataProvider = dataProvider;
    }

    public boolean shouldShow() {
        return isReminderEnabled() && !dataProvider.isDataAvailable();
    }

    public boolean isReminderEnabled() {
        return preferences.getBoolean(KEY_REMINDER_ENABLED, true);
    }

    public void disableReminder() {
        preferences.edit().putBoolean(KEY_REMINDER_ENABLED, false).apply();
    }
}
