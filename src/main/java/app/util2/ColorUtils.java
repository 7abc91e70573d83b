/*
 * Static helpers for packed ARGB ints: fetching a color resource, replacing or scaling the alpha
 * byte, clamping a channel, and blending two colors channel by channel, which interpolateColors
 * repeats to build a run of evenly spaced colors.
 */
package app.util2;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public abstract class ColorUtils {
    public static int resolveColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int withAlpha(int alpha, int color) {
        // Keeps RGB and replaces alpha, e.g. withAlpha(0x22, 0xFF2196F3) gives 0x222196F3.
        return (color & 16777215) | (alpha << 24);
    }

    public static int clampChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Returns count colors from start to end, both included, in even steps.
     */
    public static int[] interpolateColors(int start, int end, int count) {
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            // A count of 1 would divide by zero, so the start color is used instead; count 3 gives
            // ratios 0, 0.5 and 1. A count of 0 gives an empty array.
            colors[i] = count > 1 ? blendColors(start, end, i / (float) (count - 1)) : start;
        }
        return colors;
    }

    public static int multiplyAlpha(int color, float alphaMultiplier) {
        // Example: alpha 128 times 0.5 rounds to 64, so 0x80FF0000 becomes 0x40FF0000.
        int alpha = Math.round(Color.alpha(color) * alphaMultiplier);
        return (color & 16777215) | (alpha << 24);
    }

    public static int blendColors(int source, int destination, float ratio) {
        // Only exact ratios of 0 and 1 take these shortcuts; every other ratio is computed per
        // channel.
        if (source == destination || ratio == 0.0f) {
            return source;
        }
        if (ratio == 1.0f) {
            return destination;
        }

        int a = interpolateChannel(Color.alpha(source), Color.alpha(destination), ratio);
        int r = interpolateChannel(Color.red(source), Color.red(destination), ratio);
        int g = interpolateChannel(Color.green(source), Color.green(destination), ratio);
        int b = interpolateChannel(Color.blue(source), Color.blue(destination), ratio);
        return Color.argb(a, r, g, b);
    }

    private static int interpolateChannel(int channelSource, int channelDestination, float ratio) {
        // Rounds to nearest; channel 0 to 255 at ratio 0.5 gives 127.5, which rounds to 128.
        return Math.round(channelSource + ((channelDestination - channelSource) * ratio));
    }
}
