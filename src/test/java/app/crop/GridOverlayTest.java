/*
 * Renders GridOverlay onto a small bitmap with native graphics at xhdpi and reads two pixel
 * columns to see which grid lines were drawn. It does this for no grid, an 8dp grid and a 16dp
 * grid. Each probe builds a fresh overlay and bitmap and sets the grid before drawing.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.SizeF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.dimens.DimensionConverter.DimensionUnit;
import app.layout.GridSpec;
import app.layout.LayoutGrid;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class GridOverlayTest {

    /** Draws the grid on a 40 x 40 px canvas and reads which columns x = 16 and x = 32 got a line. */
    private static String drawnColumns(GridSpec grid) {
        // The double-brace initializer fills the paint fields. Only linePaint is set, black and 2
        // px wide, so a line at x = 16 or 32 colours that pixel.
        GridOverlay overlay = new GridOverlay(RuntimeEnvironment.getApplication(), new GridOverlay.GridPaints() {{
            linePaint = new Paint();
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(2);
        }});
        overlay.setGrid(grid);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        overlay.drawGrid(new Canvas(bitmap));
        // Row 5 is probed. A pixel that is still fully transparent (0) after drawing means no line
        // crossed that column, giving results such as "16,32" or "-,32".
        return (bitmap.getPixel(16, 5) != 0 ? "16" : "-") + "," + (bitmap.getPixel(32, 5) != 0 ? "32" : "-");
    }

    private static GridSpec dpGrid(float step) {
        return LayoutGrid.builder().setResolution(new SizeF(step, step)).setUnit(DimensionUnit.dp).build();
    }

    @Test
    public void gridChoiceChangesTheLines() {
        // With a null grid nothing is drawn, so both probes stay transparent.
        assertEquals("-,-", drawnColumns(null));
        // at xhdpi 8dp lines are 16px apart, 16dp lines 32px apart
        assertEquals("16,32", drawnColumns(dpGrid(8)));
        // A 16dp step is 32 px, so x = 16 falls between lines while x = 32 lies on one.
        assertEquals("-,32", drawnColumns(dpGrid(16)));
    }
}
