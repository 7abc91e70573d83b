package app.assistant;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Tells whether this app is the device's assist app, and builds the intent to the system settings
 * where the user chooses it.
 */
public class AssistIntentFactory {

    // Settings.Secure keys that hold the flattened component of the chosen assistant.
    private static final String SETTING_ASSISTANT = "assistant";
    private static final String SETTING_VOICE_INTERACTION_SERVICE = "voice_interaction_service";

    private final Context context;

    public AssistIntentFactory(Context context) {
        this.context = context;
    }

    /** Gets the intent to show the assist and voice input settings page */
    public static Intent createAssistSettingsIntent() {
        return new Intent(Settings.ACTION_VOICE_INPUT_SETTINGS);
    }

    public static Intent create() {
        return createAssistSettingsIntent();
    }

    /** True when the system's assistant setting names a component of this app */
    public boolean isDefaultAssistant() {
        return isThisApp(SETTING_ASSISTANT) || isThisApp(SETTING_VOICE_INTERACTION_SERVICE);
    }

    public boolean isEnabled() {
        return isDefaultAssistant();
    }

    public boolean isServiceEnabled() {
        return isDefaultAssistant();
    }

    public boolean isAvailable() {
        return isDefaultAssistant();
    }

    private boolean isThisApp(String setting) {
        String value = Settings.Secure.getString(context.getContentResolver(), setting);
        ComponentName component = value != null ? ComponentName.unflattenFromString(value) : null;
        return component != null && context.getPackageName().equals(component.getPackageName());
    }
}
