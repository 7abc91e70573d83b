package app.accessibility;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.jw.devassist.ui.services.accessibility.AssistAccessibilityService;

public class AccessibilityHelper {

	private final Context context;

	public AccessibilityHelper(Context context) {
		this.context = context;
	}

	// region Utils

	/** Gets the intent to show the accessibility settings page */
	public static Intent accessibilitySettingsIntent() {
		return new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
	}

	/**
	 * Returns true if the given service is enabled in the system accessibility settings, and false otherwise.
	 */
	public static boolean isServiceEnabled(Context context, Class serviceClass) {
		// The expected component is built from this context's package and the given class.
		final ComponentName expected = new ComponentName(context, serviceClass);
		final String enabledServices = Settings.Secure.getString(context.getContentResolver(),
			Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

		// A null setting means no service is enabled.
		if (enabledServices == null) {
			return false;
		}

		// The setting is a colon-separated list of flattened component names, for example
		// "a/.A:b/.B".
		final TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
		splitter.setString(enabledServices);
		while (splitter.hasNext()) {
			// Unparseable entries give null and are skipped. ComponentName equality matches the
			// short ".A" form to the full class name.
			final ComponentName current = ComponentName.unflattenFromString(splitter.next());
			if (current != null && current.equals(expected)) {
				return true;
			}
		}

		return false;
	}

	// endregion

	// region Methods

	/** Gets a value indicating whether the assist accessibility service is enabled */
	public boolean isAssistServiceEnabled() {
		return isServiceEnabled(context, AssistAccessibilityService.class);
	}

	// endregion
}
