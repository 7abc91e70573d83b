/*
 * Wires an OverlayController and a LabelRenderer as the layout overlay does, feeds them boxes and
 * captures the drawn text with a recording Canvas. The order is: hand the renderer's labels to the
 * controller, set the boxes, choose the unit, refresh, draw. Labels are checked in px and dp.
 */
package app.overlay3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.dimens.DimensionConverter.DimensionUnit;
import shapes.Box;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class LabelRendererTest {

    /** Keeps the texts drawn on it, a space before each label's background. */
    static class TextCanvas extends Canvas {
        /**
         * Receives every text run drawn, in drawing order.
         */
        final StringBuilder text = new StringBuilder();

        TextCanvas() { super(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)); }

        /**
         * Each rounded-rect background adds one space, separating one label's text from the next;
         * the leading space is trimmed later.
         */
        @Override public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) { text.append(' '); }
        /**
         * All four text entry points are overridden, so text is caught whichever route the
         * renderer draws it by.
         */
        @Override public void drawText(CharSequence t, int start, int end, float x, float y, Paint paint) { text.append(t, start, end); }
        @Override public void drawText(char[] t, int index, int count, float x, float y, Paint paint) { text.append(t, index, count); }
        @Override public void drawTextRun(CharSequence t, int start, int end, int cs, int ce, float x, float y, boolean rtl, Paint paint) { text.append(t, start, end); }
        @Override public void drawTextRun(char[] t, int index, int count, int ci, int cc, float x, float y, boolean rtl, Paint paint) { text.append(t, index, count); }
    }

    /** The labels drawn for a selected box inside a reference box, wired as the layout overlay wires them. */
    private static String labels(DimensionUnit unit) {
        Context context = RuntimeEnvironment.getApplication();
        OverlayController controller = new OverlayController(context);
        // Paints are left at defaults; only the drawn text matters here.
        LabelRenderer renderer = new LabelRenderer(context, controller, new LabelRenderer.LabelStyle() {{
            textPaint = new TextPaint();
            linePaint = new Paint();
            fillPaint = new Paint();
        }});
        // The end label is handed to the right box slot and the start label to the left one.
        controller.setRightBox(renderer.getEndLabel());
        controller.setLeftBox(renderer.getStartLabel());
        controller.setPrimaryBox(new Box(0, 0, 1080, 1920));
        // Selected box is 200×200 at (100,200) and the reference is 1000×1920 from the origin. The
        // gaps are 100, 200, 1000 − 300 = 700 and 1920 − 400 = 1520 px.
        controller.setStartBox(new Box(100, 200, 300, 400));
        controller.setEndBox(new Box(0, 0, 1000, 1920));
        renderer.setTextStyle(unit);
        // refresh runs after the boxes and unit are set, so the labels reflect them when drawn.
        controller.refresh();
        TextCanvas canvas = new TextCanvas();
        renderer.draw(canvas);
        return canvas.text.toString().trim();
    }

    @Test
    public void sizesAndDistancesInPxAndDp() {
        // reference size, selected size, then the selected box's distances to the reference's left, top, right, bottom
        assertEquals("1000×1920px 200×200px 100px 200px 700px 1520px", labels(DimensionUnit.px));
        // at xhdpi one dp is two px
        assertEquals("500×960dp 100×100dp 50dp 100dp 350dp 760dp", labels(DimensionUnit.dp));
    }
}
