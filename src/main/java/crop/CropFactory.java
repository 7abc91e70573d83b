/*
 * Builds CropModel instances from a content node, a window node, a plain node, an existing
 * FrameState, or the display's full pixel size. Each method returns null for null input. The
 * node-based methods pass a null default label, so CropModel fills in "Crop". forItem also passes
 * a null source label, so the source label is derived from the node itself.
 */
package crop;

import android.graphics.Point;
import android.graphics.RectF;
import android.view.Display;

import app.layout.FrameState;
import view.accessibility.NodeLabel;
import view.accessibility.ViewNodeInfo;

public abstract class CropFactory
{
    public static CropModel forContent(ViewNodeInfo item)
    {
        return item != null
                ? new CropModel(item, NodeLabel.of("Content"), null)
                : null;
    }

    public static CropModel forModel(FrameState model)
    {
        return model != null
                ? new CropModel(model)
                : null;
    }

    public static CropModel forDisplay(Display display)
    {
        if (display == null) return null;

        Point size = new Point();
        // getRealSize reports the whole display size without subtracting system decorations.
        // "Display" is passed as both source and default label, so the crop label is "Display"
        // either way.
        display.getRealSize(size);
        RectF bounds = new RectF(0, 0, size.x, size.y);
        NodeLabel label = NodeLabel.of("Display");
        return new CropModel(bounds, label, label);
    }

    public static CropModel forItem(ViewNodeInfo item)
    {
        return item != null
                ? new CropModel(item, null, null)
                : null;
    }

    public static CropModel forWindow(ViewNodeInfo item)
    {
        return item != null
                ? new CropModel(item, NodeLabel.of("Window"), null)
                : null;
    }
}
