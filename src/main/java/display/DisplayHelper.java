package display;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

/**
 * Looks displays up by id through the DisplayManager.
 */
public class DisplayHelper {

    private final DisplayManager displayManager;

    private DisplayHelper(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    public static DisplayHelper create(Context context) {
        return new DisplayHelper((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE));
    }

    /** Null when no display has this id. */
    public Display displayOf(int displayId) {
        return displayManager.getDisplay(displayId);
    }
}
