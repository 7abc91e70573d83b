package formatters;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Names a typeface style as the textStyle attribute writes it.
 */
public class FontHelper {

    public FontHelper(Context context) {
    }

    /**
     * Null gives null.
     */
    public CharSequence format(Integer textStyle) {
        if (textStyle == null) {
            return null;
        }
        switch (textStyle) {
            case Typeface.BOLD:
                return "bold";
            case Typeface.ITALIC:
                return "italic";
            case Typeface.BOLD_ITALIC:
                return "bold|italic";
            default:
                return "normal";
        }
    }
}
