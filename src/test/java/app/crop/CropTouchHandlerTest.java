/*
 * Drives CropTouchHandler with synthetic down, move and up events and checks that a dragged frame
 * edge snaps to a custom dp grid. A listener copies the rectangle from each update. After the up
 * event the Box passed to setFrame is compared, so the handler writes the final drag back into
 * that same object.
 */
package app.crop;

import android.os.SystemClock;
import android.util.SizeF;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dimens.DimensionConverter.DimensionUnit;
import app.layout.LayoutGrid;
import geometry.Label;
import shapes.Box;
import shapes.Point2;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class CropTouchHandlerTest {

    /**
     * Down time and event time are the same, and there is no meta state; x and y are raw pixels.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void draggedEdgeSnapsToTheGrid() {
        CropTouchHandler handler = new CropTouchHandler(RuntimeEnvironment.getApplication());
        Box frame = new Box(100, 100, 300, 300);
        Label[] dragged = new Label[1];
        handler.addListener(new CropTouchHandler.Listener() {
            @Override public void onStart(CropTouchHandler.DragMode mode, Point2 start) { }
            @Override public void onUpdate(CropTouchHandler.DragMode mode, Point2 down, Point2 location, Label rect) { dragged[0] = new Label(rect.toRectF()); }
            @Override public void onEnd(CropTouchHandler.DragMode mode) { }
        });
        handler.setFrame(frame);
        handler.setEnabled(true);
        // 8dp = 16px at xhdpi
        handler.setCustomGrid(LayoutGrid.builder().setResolution(new SizeF(8, 8)).setUnit(DimensionUnit.dp).build());

        // The touch at x = 101, one pixel inside the left edge at 100 and at mid-height 200, grabs
        // the left edge.
        handler.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 101, 200));
        // The 10 px move carries the edge from 100 to 110, keeping the 1 px offset between finger
        // and edge.
        handler.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 111, 200));
        // the left edge dragged to 110px lands on the nearest grid line, 112px (7 x 16px)
        assertEquals(112f, dragged[0].getLeft(), 0f);
        assertEquals(300f, dragged[0].getRight(), 0f);
        handler.onTouchEvent(touch(MotionEvent.ACTION_UP, 111, 200));
        // After ACTION_UP the snapped left edge stays in the frame object itself, and the other
        // three edges are unchanged.
        assertEquals(new Box(112, 100, 300, 300), frame);
    }
}
