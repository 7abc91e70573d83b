package metrics;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

/**
 * Single-line text sizes. A text rect starts at (0,0), is as wide as the text and as high as the
 * paint's line (ascent to descent).
 */
public abstract class TextMeasure {

    /**
     * Redraws the part of the view under rect, grown by padding pixels on each side.
     */
    public static void invalidate(View view, RectF rect, int padding) {
        view.invalidate((int) Math.floor(rect.left) - padding, (int) Math.floor(rect.top) - padding,
                (int) Math.ceil(rect.right) + padding, (int) Math.ceil(rect.bottom) + padding);
    }

    public static RectF measure(CharSequence text, TextPaint paint) {
        return textBounds(text.toString(), paint);
    }

    /**
     * A null text gives an empty rect.
     */
    public static RectF textBounds(String text, Paint paint) {
        if (text == null) return new RectF();
        return new RectF(0, 0, paint.measureText(text), paint.descent() - paint.ascent());
    }

    /**
     * The point to draw text at so that its line's top-left corner lands on (left, top).
     */
    public static PointF baseline(float left, float top, Paint paint) {
        return new PointF(left, top - paint.ascent());
    }
}
