/*
 * Lists the framework attribute ids passed to obtainStyledAttributes and maps an id to its index
 * in the resulting TypedArray. The array is sorted once at class load, so TypedArray slots follow
 * the sorted order and indexOf's binary search lands on the right slot. An id missing from the
 * list makes indexOf throw, and StyleResolver catches and logs that.
 */
package app.attrs;

import java.util.Arrays;

public abstract class StyleableAttributes {

    /**
     * Every id read through StyleResolver's helpers must appear here. The grouping below is only
     * for readability, since sorting discards it.
     */
    static final int styleableIds[] = {
            // Base view
            android.R.attr.theme,

            // TextView
            android.R.attr.text,
            android.R.attr.contentDescription,
            android.R.attr.hint,
            android.R.attr.fontFamily,
            android.R.attr.typeface,
            android.R.attr.textSize,
            android.R.attr.textAppearance,
            android.R.attr.textColor,
            android.R.attr.textStyle,
            android.R.attr.lineSpacingExtra,
            android.R.attr.lineSpacingMultiplier,
            android.R.attr.letterSpacing,
            android.R.attr.textAlignment,
            android.R.attr.inputType,
            android.R.attr.ellipsize,

            // Appearance
            android.R.attr.background,
            android.R.attr.foreground,
            android.R.attr.drawable,
            android.R.attr.src,
            android.R.attr.tint,

            android.R.attr.alpha,
            android.R.attr.elevation,

            // LayoutParams
            android.R.attr.layout_width,
            android.R.attr.layout_height,
            android.R.attr.layout_weight,

            android.R.attr.layout_marginBottom,
            android.R.attr.layout_marginEnd,
            android.R.attr.layout_marginHorizontal,

            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginStart,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginVertical,

            // Paddings
            android.R.attr.padding,
            android.R.attr.paddingBottom,
            android.R.attr.paddingEnd,
            android.R.attr.paddingHorizontal,
            android.R.attr.paddingLeft,
            android.R.attr.paddingRight,
            android.R.attr.paddingStart,
            android.R.attr.paddingTop,
            android.R.attr.paddingVertical,

            // Margins
            android.R.attr.layout_margin,
            android.R.attr.layout_marginBottom,
            android.R.attr.layout_marginEnd,
            android.R.attr.layout_marginHorizontal,
            android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginRight,
            android.R.attr.layout_marginStart,
            android.R.attr.layout_marginTop,
            android.R.attr.layout_marginVertical,
    };

    static {
        // Sorting in place is needed for two reasons: obtainStyledAttributes expects ascending
        // ids, and Arrays.binarySearch needs sorted input.
        Arrays.sort(styleableIds);
    }

    /**
     * Returns the position in the sorted array, which equals the TypedArray index. binarySearch
     * gives a negative insertion point when the id is absent, and that becomes the exception.
     */
    public static int indexOf(int id) throws Exception {
        final int ix = Arrays.binarySearch(styleableIds, id);
        if (ix < 0) {
            throw new Exception("Styleable resource: "+id+" was not registered in StyleableAttributes, please register it.");
        }
        return ix;
    }
}
