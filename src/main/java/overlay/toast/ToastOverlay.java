/*
 * Shows a short toast-like view in a floating window on top of other apps. showWithDuration first
 * checks overlay permission, then posts all view work to the main looper. That work inflates and
 * fills the layout, fades and scales it in, adds it to the WindowManager and schedules a fade-out
 * and removal after the duration. Errors inside the posted work are only logged.
 */
package overlay.toast;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import app.overlay.WindowOverlay;
import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;

public abstract class ToastOverlay {

    /**
     * This is public and mutable, and show() reads it on every call, so changing it affects later
     * toasts; the default is 4000 ms.
     */
    public static long DURATION_MS = 1000 * 4;

    private static final String TAG = "d";

    public static boolean show(Context context, String title, String details, Drawable drawable) {
        return showWithDuration(context, title, details, drawable, DURATION_MS);
    }

    public static boolean showWithDuration(Context context, String title, String details, Drawable drawable, long durationMs) {
        if (!canDrawOverlay(context)) {
            Logger.e(TAG, "Cannot show toast, no overlay permission");
            return false;
        }
        // Posting to the context's main looper lets callers on any thread show a toast while the
        // view is touched only on the UI thread.
        Handler mainHandler = new Handler(context.getMainLooper());
        mainHandler.post(() -> {
            try {
                final View view = LayoutInflater.from(context).inflate(R.layout.assistant_toast, null);
                ((TextView) view.findViewById(R.id.text)).setText(title);
                TextView detailsView = view.findViewById(R.id.details);
                // The details text and the icon are made visible only when given; otherwise those
                // views keep their inflated state.
                if (details != null && !details.isEmpty()) {
                    detailsView.setVisibility(View.VISIBLE);
                    detailsView.setText(details);
                }
                if (drawable != null) {
                    ImageView detailsIconView = view.findViewById(R.id.icon);
                    detailsIconView.setVisibility(View.VISIBLE);
                    detailsIconView.setImageDrawable(drawable);
                }

                // The view starts transparent at 80% size and grows to full size and opacity over
                // 200 ms.
                view.setAlpha(0f);
                view.setScaleX(0.8f);
                view.setScaleY(0.8f);
                view.animate().alpha(1).scaleX(1).scaleY(1).setInterpolator(new LinearInterpolator()).setDuration(200).start();

                // The window sits at the bottom centre, offset 200 on y, and the params are told
                // whether the context is an accessibility service.
                WindowManager.LayoutParams params = WindowOverlay.createLayoutParams(
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                        0,
                        200,
                        isAccessibilityContext(context)
                );
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

                wm.addView(view, params);
                // The delay starts after addView. The window is removed only in the fade-out's end
                // action, so it stays on screen for about durationMs plus 200 ms.
                mainHandler.postDelayed(() -> {
                    try {
                        view.animate().alpha(0).setInterpolator(new LinearInterpolator()).setDuration(200).withEndAction(() -> wm.removeView(view));
                    } catch (Throwable e) {
                        Logger.e(TAG, "Failed to remove overlay", e);
                    }
                }, durationMs);
            } catch (Throwable throwable) {
                Logger.e(TAG, "Failed to add overlay", throwable);
            }
        });
        // True means the work was posted, not that the view was actually added.
        return true;
    }

    private static boolean canDrawOverlay(Context context) {
        // An AccessibilityService context skips the system overlay permission check.
        if (isAccessibilityContext(context)) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    private static boolean isAccessibilityContext(Context context) {
        return context instanceof AccessibilityService;
    }
}
