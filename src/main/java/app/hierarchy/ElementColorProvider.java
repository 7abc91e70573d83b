/*
 * Maps a hierarchy element's depth to one of a fixed set of colors interpolated between two theme
 * color resources. It serves as the ColorResolver for the tree's rows and overlays.
 */
package app.hierarchy;

import android.content.Context;

import com.appsisle.developerassistant.R;

import app.paint.ColorResolver;
import androidx.appcompat.content.res.AppCompatResources;
import app.util2.ColorUtils;

import view.accessibility.ViewNodeInfo;

/**
 * Colors elements by depth, blending from blue at the root to red at depth 14 and below.
 */
@SuppressWarnings("WeakerAccess")
public class ElementColorProvider implements ColorResolver {

    private final int[] colors;

    public ElementColorProvider(Context context) {
        int startColor = AppCompatResources.getColorStateList(context, R.color.blue_600).getDefaultColor();
        int endColor   = AppCompatResources.getColorStateList(context, R.color.red_600).getDefaultColor();

        // Fifteen interpolated steps are requested, so depths 0 to 14 each get their own color.
        colors = ColorUtils.interpolateColors(startColor, endColor, 15);
    }

    @Override
    public Integer resolveColor(Object value) {
        // The cast is unchecked, so any value other than a ViewNodeInfo throws ClassCastException.
        ViewNodeInfo element = (ViewNodeInfo) value;
        return colorForDepth(element);
    }

    public Integer colorForDepth(ViewNodeInfo element) {
        int depth = element.getDepth();
        // Clamps depth into the array's index range. For example, depth -1 uses the first color,
        // depth 20 uses the last, and depth 3 uses colors[3].
        if (depth < 0) {
            return colors[0];
        } else if (depth >= colors.length) {
            return colors[colors.length - 1];
        } else {
            return colors[depth];
        }
    }
}
