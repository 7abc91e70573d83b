/*
 * Draws the floating button as a window overlay and tells taps from drags by touch slop:
 * ACTION_DOWN records the finger and window start, ACTION_MOVE moves the window once past the
 * slop, and ACTION_UP saves the new centre or clicks. params is mutated in place and handed back
 * to the overlay on each move.
 */
package floatingbutton;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.services.assist.AssistService;

import app.di.AppSingleton;
import app.overlay.WindowOverlay;
import app.view.toggle.Toggle;

/**
 * The floating button: a tap opens the assistant, a drag moves the window and stores its centre.
 */
public class VirtualButtonView extends View implements Toggle {

    private final WindowOverlay overlay;
    private final WindowManager.LayoutParams params;
    private final int touchSlop;

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, so deltas stay correct while the window
     * moves under the finger.
     */
    private float downX;
    private float downY;
    /**
     * Window position at ACTION_DOWN; each move sets the position from this plus the total delta
     * rather than summing steps, so rounding does not drift.
     */
    private int startX;
    private int startY;
    private boolean dragging;

    /**
     * Places the button's centre at the given point.
     */
    public static WindowManager.LayoutParams createLayoutParams(Resources resources, Point point) {
        // Example: a 48px button centred at (100, 200) gets its top-left at (76, 176).
        int size = resources.getDimensionPixelSize(R.dimen.virtual_button_size);
        WindowManager.LayoutParams params = WindowOverlay.createLayoutParams(
                Gravity.TOP | Gravity.START, point.x - size / 2, point.y - size / 2, false);
        params.width = size;
        params.height = size;
        return params;
    }

    public VirtualButtonView(Context context, WindowOverlay overlay, WindowManager.LayoutParams params) {
        super(context);
        this.overlay = overlay;
        this.params = params;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundResource(R.drawable.virtual_button_background);
        setOnClickListener(v -> context.startService(AssistService.createStartSessionIntent(context)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = params.x;
                startY = params.y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once set, dragging stays true until the next down, so moving back inside the
                // slop still moves the window.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    params.x = startX + (int) dx;
                    params.y = startY + (int) dy;
                    overlay.updateLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Turns the top-left back into the centre, the inverse of createLayoutParams.
                    AppSingleton.get().getLog().update(true,
                            new Point(params.x + params.width / 2, params.y + params.height / 2));
                } else {
                    // A touch that never passed the slop counts as a tap and fires the click
                    // listener set in the constructor.
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // The window overlay adds and removes the view itself; nothing more to show or hide.
    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public View getView() {
        return this;
    }
}
