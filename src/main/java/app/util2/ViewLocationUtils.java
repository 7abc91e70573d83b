package app.util2;

import android.graphics.Rect;
import android.view.View;

public abstract class ViewLocationUtils {

    /**
     * The view's rect in screen coordinates, written into out, or into a new Rect when out is
     * null.
     */
    public static Rect getRectOnScreen(View view, Rect out) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (out == null) out = new Rect();
        out.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return out;
    }
}
