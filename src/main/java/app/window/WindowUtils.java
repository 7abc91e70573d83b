package app.window;

import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Lays a window out edge to edge: the content is drawn behind transparent status and navigation
 * bars, and the views pad themselves with the window insets.
 */
public abstract class WindowUtils {

	public static void configure(Window window) {
		WindowCompat.setDecorFitsSystemWindows(window, false);
		window.setStatusBarColor(Color.TRANSPARENT);
		window.setNavigationBarColor(Color.TRANSPARENT);
	}
}
