/*
 * Shows toggles by adding their views as children of a single ViewGroup and removes them again on
 * hide. The group is either one passed in or a full-size FrameLayout created here. Every
 * registered PresenterListener is told after each successful show or hide. A call in the wrong
 * state is only logged as a warning and changes nothing.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.view.toggle.Toggle;

import com.jw.base.utils.log.Logger;

import java.util.LinkedList;
import java.util.List;

public class ViewContainer implements ViewHost {

    private static final String LOG_TAG = "a";
    private final List<PresenterListener> listeners = new LinkedList<>();
    private final Context context;
    private final ViewGroup container;

    public ViewContainer(ViewGroup container, PresenterListener listener) {
        this.context = container.getContext();
        this.container = container;
        addListener(listener);
    }

    /**
     * Passing -1 for width and height is MATCH_PARENT, so the created frame fills its window.
     */
    public ViewContainer(Context context, PresenterListener listener) {
        this.context = context;
        this.container = new FrameLayout(context);
        this.container.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
        addListener(listener);
    }

    @Override
    public void hide(Toggle toggle) {
        if (this.isAttached(toggle)) {
            toggle.show();
            this.container.removeView(toggle.getView());

            for (PresenterListener listener : this.listeners) {
                listener.onHidden(toggle);
            }
        } else {
            Logger.w(
                LOG_TAG,
                "hide: presenter's view wasn't attached to a window, presenter: " + toggle
            );
        }
    }

    public void addListener(PresenterListener listener) {
        // Null and duplicate listeners are ignored, so either constructor may receive null, and a
        // listener is notified at most once per event.
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public View getView() {
        return container;
    }

    /**
     * Attachment is judged by the view having any parent, not by this container being that parent.
     * A null toggle yields false.
     */
    public boolean isAttached(Toggle toggle) {
        return toggle != null && toggle.getView().getParent() != null;
    }

    public void removeListener(PresenterListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * The toggle's own hide() runs before its view is added. Listeners are notified in
     * registration order, only after the add.
     */
    public void show(Toggle toggle) {
        if (!this.isAttached(toggle)) {
            toggle.hide();
            this.container.addView(toggle.getView());

            for (PresenterListener listener : this.listeners) {
                listener.onShown(toggle);
            }
        } else {
            Logger.w(
                LOG_TAG,
                "show: presenter's view was already attached to a window, presenter: "
                    + toggle
            );
        }
    }

    @Override
    public Context getContext() {
        return this.context;
    }
}
