/*
 * Reads color attributes from a context's theme with a fallback, and converts dp to pixels. The
 * three public color getters each pass a framework attribute to resolveThemeColor. It resolves
 * that attribute into one shared TypedValue and returns the inline color data, a looked-up color
 * resource, or the caller's default.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.TypedValue;

public abstract class ThemeUtils {
    /**
     * Created lazily on first use and then reused, so each call overwrites the result left by the
     * previous call.
     */
    private static TypedValue tempTypedValue;

    public static int getColorControlActivated(Context context, int defaultColor) {
        return resolveThemeColor(context, android.R.attr.colorControlActivated, defaultColor);
    }

    public static int getColorControlHighlight(Context context, int defaultColor) {
        return resolveThemeColor(context, android.R.attr.colorControlHighlight, defaultColor);
    }

    public static int getColorControlNormal(Context context, int defaultColor) {
        return resolveThemeColor(context, android.R.attr.colorControlNormal, defaultColor);
    }

    public static int dpToPx(Context context, int dp) {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP; adding 0.5 before the cast rounds positive
        // results to nearest, so 3 dp at density 1.5 gives 4.5 + 0.5, which truncates to 5.
        return (int) (TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    private static int resolveThemeColor(Context context, int themeAttrId, int defaultColor) {
        if (tempTypedValue == null) {
            tempTypedValue = new TypedValue();
        }
        try {
            Resources.Theme theme = context.getTheme();
            if (theme != null && theme.resolveAttribute(themeAttrId, tempTypedValue, true)) {
                // 16..31 are the integer/color types; 3 is a string reference to a color resource
                if (tempTypedValue.type < 16 || tempTypedValue.type > 31) {
                    // Any other type outside the color range, such as a dimension, yields the
                    // default.
                    return tempTypedValue.type == 3 ? context.getResources().getColor(tempTypedValue.resourceId) : defaultColor;
                }
                return tempTypedValue.data;
            }
        } catch (Exception e) {
        }
        // Reached when the theme is null, the attribute does not resolve, or anything above
        // throws.
        return defaultColor;
    }

    public static int getAttributeType(TypedArray typedArray, int index) {
        return typedArray.getType(index);
    }
}
