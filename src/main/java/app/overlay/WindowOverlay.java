/*
 * Shows toggles as separate system windows through the WindowManager instead of inside a view
 * tree. show uses the layout params fixed at construction, showWithParams takes others, and
 * updateLayout repositions a view that is already attached. createLayoutParams builds wrap-content
 * params anchored by gravity and offset. The single optional listener is told of each successful
 * show and hide. A missing overlay permission or a wrong attach state is logged as an error and
 * leaves the window untouched.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import app.view.toggle.Toggle;

import com.jw.base.utils.log.Logger;

public class WindowOverlay implements ViewHost {

    private static final String LOG_TAG = "d";
    private final Point tempPoint = new Point();
    private final Rect tempRect = new Rect();
    private final Context context;
    private final LayoutParams layoutParams;
    private final PresenterListener listener;
    private final WindowManager windowManager;

    /**
     * The window sizes to its content, and x and y are offsets applied relative to gravity.
     * hasOverlay chooses between the two window types named below.
     */
    public static LayoutParams createLayoutParams(int gravity, int x, int y,
                                                  boolean hasOverlay) {
        // 2032: accessibility overlay, 2038: application overlay
        int type = hasOverlay ? 2032 : 2038;

        LayoutParams layoutParams = new LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, type,
            65800, -3
        );
        layoutParams.gravity = gravity;
        layoutParams.x = x;
        layoutParams.y = y;
        return layoutParams;
    }

    public WindowOverlay(Context context, LayoutParams layoutParams,
                         PresenterListener listener) {
        this.context = context;
        // Fetched once here; every add, remove and layout update goes through this one manager.
        this.windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        this.layoutParams = layoutParams;
        this.listener = listener;
    }

    /**
     * Protected, so a subclass can replace the system overlay-permission check.
     */
    protected boolean canDrawOverlays() {
        return Settings.canDrawOverlays(this.context);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void hide(Toggle toggle) {
        if (this.isAttached(toggle)) {
            toggle.show();
            this.windowManager.removeView(toggle.getView());

            if (this.listener != null) {
                this.listener.onHidden(toggle);
            }
        } else {
            Logger.e(
                LOG_TAG,
                "hide: presenter's view wasn't attached to a window, presenter: "
                    + toggle
            );
        }
    }

    /**
     * Uses isAttachedToWindow rather than a parent check, so a view added to the window manager
     * counts as attached. A null toggle or null view yields false.
     */
    public boolean isAttached(Toggle toggle) {
        return toggle != null && toggle.getView() != null &&
            toggle.getView().isAttachedToWindow();
    }

    public void show(Toggle toggle) {
        this.showWithParams(toggle, this.layoutParams);
    }

    /**
     * The permission check comes first. Without the permission, no view is added and no listener
     * is called, even for a toggle that is not yet shown.
     */
    public void showWithParams(Toggle toggle, LayoutParams layoutParams) {
        if (!this.canDrawOverlays()) {
            Logger.e(LOG_TAG, "show: no permission to draw over other windows");
        } else if (!this.isAttached(toggle)) {
            toggle.hide();
            this.windowManager.addView(toggle.getView(), layoutParams);

            if (this.listener != null) {
                this.listener.onShown(toggle);
            }
        } else {
            Logger.e(
                LOG_TAG,
                "show: presenter's view was already attached to a window, presenter: "
                    + toggle
            );
        }
    }

    /**
     * The params passed here are not stored, so a later show after a hide uses the constructor's
     * params again.
     */
    public void updateLayout(Toggle toggle, LayoutParams layoutParams) {
        if (this.isAttached(toggle)) {
            this.windowManager.updateViewLayout(toggle.getView(), layoutParams);
        } else {
            Logger.e(
                LOG_TAG,
                "updateLayout: presenter's view was detached, can't update layout now, presenter: "
                    + toggle
            );
        }
    }
}
