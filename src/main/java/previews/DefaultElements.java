package previews;

import android.graphics.RectF;

import app.resources2.ResourceId;

import view.accessibility.ViewNodeBase;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTransform;

/**
 * A sample element that views show in the layout editor's preview (edit mode) only.
 */
public final class DefaultElements {

    public static final ViewNodeInfo SAMPLE = new ViewNodeBase(new ViewTransform(new RectF(0, 0, 200, 48), null, null)) {{
        className = "android.widget.TextView";
        source = ResourceId.idOf("android", "text1", null);
        text = "Text";
    }};

    private DefaultElements() {
    }
}
