package previews;

import android.graphics.Matrix;
import android.graphics.RectF;

import app.resources2.ResourceId;

import view.accessibility.ViewNodeBase;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTransform;

/**
 * A sample element that views show while they are previewed in a layout editor.
 */
public abstract class DefaultElements {

    public static final ViewNodeInfo SAMPLE = new ViewNodeBase(
            new ViewTransform(new RectF(0, 0, 320, 48), new Matrix(), new Matrix())) {{
        source = ResourceId.idOf("com.example", "title", null);
        className = "android.widget.TextView";
        text = "Title";
    }};
}
