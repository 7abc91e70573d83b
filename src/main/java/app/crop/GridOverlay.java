package app.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.dimens.DimensionConverter;
import app.dimens.DimensionConverter.DimensionUnit;
import app.layout.GridSpec;

public class GridOverlay {

	public static abstract class GridPaints {
		public Paint linePaint;
	}

	private final DimensionConverter gridMath;
	private GridPaints gridSpec;
	private GridSpec grid;

	public GridOverlay(Context context, GridPaints paint) {
		gridSpec = paint;
		gridMath = new DimensionConverter(context);
	}

	/**
	 * With no grid set, nothing is drawn. Lines span the whole canvas.
	 */
	public void drawGrid(Canvas canvas) {
		if (grid == null) return;

		final float w = canvas.getWidth();
		final float h = canvas.getHeight();
		final DimensionUnit unit = grid.getUnit();
		final float stepY = grid.getResolution().getHeight();
		final float stepX = grid.getResolution().getWidth();

		// the first line sits at the offset, the following ones one step apart from it
		int column = 0;
		// With offset 5 and step 10, lines fall at 5, 15, 25, 35 in grid units, converted to
		// pixels.
		for (float x = gridMath.toPx(unit, grid.getOffset().x); x <= w; x = gridMath.toPx(unit, grid.getOffset().x + ++column * stepX)) {
			canvas.drawLine(x, 0, x, h, gridSpec.linePaint);
		}

		int row = 0;
		for (float y = gridMath.toPx(unit, grid.getOffset().y); y <= h; y = gridMath.toPx(unit, grid.getOffset().y + ++row * stepY)) {
			canvas.drawLine(0, y, w, y, gridSpec.linePaint);
		}
	}

	public void setGrid(GridSpec grid) {
		this.grid = grid;
	}

}
