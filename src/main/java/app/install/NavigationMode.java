package app.install;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Detects the Android system navigation mode (3-button, 2-button, or gesture navigation).
 *
 * Detection uses two strategies:
 * 1. Settings.Secure.getInt("navigation_mode")
 * 2. Window insets of the given view, when the setting gives no known value
 *
 * Below API 28 the mode is always reported as three-button navigation.
 */
public enum NavigationMode {

    ThreeButtons,    // Back, Home, Recents buttons (classic)
    TwoButtons,      // Pill button + back gesture
    Gestures;        // Full gesture navigation

    /**
     * Detect the current navigation mode of the device.
     *
     * @param resolver Content resolver for settings access
     * @param decorView The window's decor view for the insets fallback
     * @return The detected navigation mode, or null if it can't be determined
     */
    public static NavigationMode detect(ContentResolver resolver, View decorView) {
        // Below API 28 neither the setting nor the insets are read.
        if (Build.VERSION.SDK_INT < 28) {
            return ThreeButtons;
        }

        NavigationMode fromSettings = detectFromSettings(resolver);
        if (fromSettings != null) {
            return fromSettings;
        }

        // Setting missing or unknown → fall back to the window insets.
        return detectFromInsets(decorView);
    }

    private static NavigationMode detectFromSettings(ContentResolver resolver) {
        // navigation_mode: 0 = 3-button, 1 = 2-button, 2 = gesture, -1 = not set
        int mode = Settings.Secure.getInt(resolver, "navigation_mode", -1);
        switch (mode) {
            case 0:
                return ThreeButtons;
            case 1:
                return TwoButtons;
            case 2:
                return Gestures;
        }
        // Any other value, including -1 when the setting is absent, falls through to the insets
        // check.
        return null;
    }

    private static NavigationMode detectFromInsets(View decorView) {
        // A null decor view or missing root insets leave the mode undetermined, so detect returns
        // null.
        if (decorView == null) {
            return null;
        }

        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decorView);
        if (insets == null) {
            return null;
        }

        Insets gestureInsets = insets.getInsets(WindowInsetsCompat.Type.systemGestures());
        // Any non-zero back-gesture inset on either side is treated as gesture navigation.
        if (Build.VERSION.SDK_INT >= 29 && (gestureInsets.left > 0 || gestureInsets.right > 0)) {
            return Gestures;
        }

        // No left or right gesture inset counts as three buttons. TwoButtons
        // can only come from the setting.
        return ThreeButtons;
    }
}
