package elements;

import android.graphics.RectF;

import view.accessibility.ViewNodeBase;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTransform;

/**
 * Sample element that views bind while shown in a layout editor's preview (edit mode).
 */
public abstract class DefaultElements {

    public static final ViewNodeInfo SAMPLE = new ViewNodeBase(new ViewTransform(new RectF(0, 0, 320, 48), null, null)) {
        {
            className = "android.widget.TextView";
            text = "Sample";
            visibility = 0;
            enabled = true;
        }
    };
}
