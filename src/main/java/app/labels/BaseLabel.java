/*
 * Draws up to three text runs placed left to right on a rounded background, positioned by an
 * anchor point and an origin point inside the label. Setters only store values and raise textDirty
 * or boundsDirty. update, which draw calls first, either re-measures the text through
 * Bounds.layout or only repositions it through Bounds.fit. Bounds keeps the baselines in
 * label-local coordinates along with the final rect, and draw translates the canvas to that rect.
 */
package app.labels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;

import geometry.Anchor;
import render.Fadeable;
import render.Updatable;
import metrics.LabelGeometry;
import metrics.TextMeasure;

public abstract class BaseLabel
	implements Fadeable, Updatable
{

	public static abstract class LabelStyle
	{
		public float offsetX;
		public float offsetY;
		public float cornerRadius;
		public Paint backgroundPaint;
		public Paint centerPaint;
		public Paint textPaint;
	}

	private final Bounds bounds = new Bounds();
	protected final Context context;

	private LabelStyle style;
	private String topText;
	private String centerText;
	private String bottomText;
	private final PointF anchor = new PointF();
	private final PointF origin = LabelGeometry.DEFAULT_ORIGIN.newPoint();
	/**
	 * Both flags start true so the first update lays everything out.
	 */
	private boolean textDirty = true;
	private boolean boundsDirty = true;

	/**
	 * Static scratch point shared by all instances; each caller uses the values it gets back at
	 * once and keeps no reference to it.
	 */
	private static final PointF tmpPoint = new PointF();
	private static final RectF tmpRect = new RectF();

	// ------------------------------------------------------------------------------------------------
	// CONSTRUCTOR
	// ------------------------------------------------------------------------------------------------

	public BaseLabel ( Context context, LabelStyle style ) {
		this.context = context;
		this.style = style;
	}

	// ------------------------------------------------------------------------------------------------
	// API
	// ------------------------------------------------------------------------------------------------

	@Override
	public RectF getBounds ( ) {
		return this.bounds.boundsRect;
	}

	@Override
	public boolean update ( ) {
		// layout ends with fit, so clearing both flags in finally leaves nothing pending on either
		// path.
		try {
			if (this.textDirty) {
				this.bounds.layout();
				return true;
			}
			if (this.boundsDirty) {
				this.bounds.fit();
				return true;
			}
			return false;
		} finally {
			this.textDirty = false;
			this.boundsDirty = false;
		}
	}

	@Override
	public boolean moveTo ( float x, float y ) {
		// Keeps the size and puts the top-left at (x, y). fit rebuilds the rect from the anchor,
		// so the move lasts only until the next fit.
		this.bounds.boundsRect.offset(x - this.bounds.boundsRect.left, y - this.bounds.boundsRect.top);
		return true;
	}

	public void draw ( Canvas canvas ) {
		this.update();
		if (this.topText == null && this.centerText == null && this.bottomText == null)
			return;
		canvas.drawRoundRect(this.bounds.boundsRect, this.style.cornerRadius, this.style.cornerRadius, this.style.backgroundPaint);
		canvas.save();
		// Baselines are local to the label, so the canvas moves to the rect's top-left, and
		// restore undoes this for the caller.
		canvas.translate(this.bounds.boundsRect.left, this.bounds.boundsRect.top);
		if (this.topText != null)
			canvas.drawText(this.topText, this.bounds.textPoint.x, this.bounds.textPoint.y, this.style.textPaint);
		if (this.centerText != null)
			canvas.drawText(this.centerText, this.bounds.labelPoint.x, this.bounds.labelPoint.y, this.style.centerPaint);
		if (this.bottomText != null)
			canvas.drawText(this.bottomText, this.bounds.valuePoint.x, this.bounds.valuePoint.y, this.style.textPaint);
		canvas.restore();
	}

	public void setAnchorXY ( float x, float y ) {
		this.boundsDirty = true;
		this.anchor.set(x, y);
	}

	public void setAnchorPoint ( PointF anchor ) {
		this.setAnchorXY(anchor.x, anchor.y);
	}

	public void setAnchorInRect ( RectF frame, Anchor anchor ) {
		this.setAnchorPoint(LabelGeometry.anchorInRect(frame, anchor, tmpPoint));
	}

	public void setTopText ( String text ) {
		this.textDirty = true;
		this.topText = text;
	}

	public void setCenterText ( String text ) {
		this.textDirty = true;
		this.centerText = text;
	}

	public void setBottomText ( String text ) {
		this.textDirty = true;
		this.bottomText = text;
	}

	public void setOrigin ( PointF origin ) {
		this.boundsDirty = true;
		this.origin.set(origin);
	}

	public void setOriginFrom ( Anchor anchor ) {
		this.setOrigin(anchor.newPoint());
	}

	@Override
	public String toString ( ) {
		final StringBuilder sb = new StringBuilder();
		if (this.topText != null)
			sb.append(this.topText);
		if (this.centerText != null)
			sb.append(this.centerText);
		if (this.bottomText != null)
			sb.append(this.bottomText);
		final String text = sb.toString();
		// Runs are joined without separators, and LabelCollection's log messages print labels this
		// way.
		return TextUtils.isEmpty(text) ? "<empty>" : text;
	}

	// ------------------------------------------------------------------------------------------------
	// Bounds
	// ------------------------------------------------------------------------------------------------

	class Bounds
	{
		final RectF boundsRect = new RectF();
		final RectF labelRect = new RectF();
		final PointF labelPoint = new PointF();
		final RectF textRect = new RectF();
		final PointF textPoint = new PointF();
		final RectF valueRect = new RectF();
		final PointF valuePoint = new PointF();

		void layout ( ) {
			this.textRect.set(TextMeasure.textBounds(topText, style.textPaint));
			this.labelRect.set(TextMeasure.textBounds(centerText, style.centerPaint));
			this.valueRect.set(TextMeasure.textBounds(bottomText, style.textPaint));

			// The center run starts at the top run's right edge and the bottom run at the
			// center's: measured x spans 0..40, 0..60 and 0..30 become 0..40, 40..100 and
			// 100..130.
			this.labelRect.offset(this.textRect.right, 0);
			this.valueRect.offset(this.labelRect.right, 0);

			this.textPoint.set(TextMeasure.baseline(this.textRect.left, this.textRect.top, style.textPaint));
			this.labelPoint.set(TextMeasure.baseline(this.labelRect.left, this.labelRect.top, style.centerPaint));
			this.valuePoint.set(TextMeasure.baseline(this.valueRect.left, this.valueRect.top, style.textPaint));

			this.labelPoint.offset(style.offsetX, style.offsetY);
			this.valuePoint.offset(style.offsetX, style.offsetY);

			this.fit();
		}

		void fit ( ) {
			// Clearing first drops the old bounds; RectF.union skips empty rects and copies the
			// first non-empty one.
			this.boundsRect.setEmpty();
			this.boundsRect.union(this.labelRect);
			this.boundsRect.union(this.textRect);
			this.boundsRect.union(this.valueRect);
			// Negative inset pads each side, so a 130x20 union with offsets 6 and 4 becomes
			// 142x28.
			this.boundsRect.inset(-style.offsetX, -style.offsetY);
			final PointF bounds_origin = LabelGeometry.pointInRect(this.boundsRect, origin, tmpPoint);
			// Moves the rect so the point that origin selects in it lands on the anchor: that
			// point at (65, 10) with anchor (200, 300) shifts the rect by (135, 290).
			this.boundsRect.offset(anchor.x - bounds_origin.x, anchor.y - bounds_origin.y);
		}
	}
}
