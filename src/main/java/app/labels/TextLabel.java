/*
 * Draws a single piece of text, wrapped by a StaticLayout, on a rounded background positioned by
 * an anchor point and an origin point inside the label. Setters only store values and raise
 * textDirty or boundsDirty. update, called at the start of draw, either rebuilds the layout and
 * bounds through TextLayoutHolder.layoutText or only repositions through fitBounds. moveTo shifts
 * the finished rect until the next fitBounds places it again from the anchor.
 */
package app.labels;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import geometry.Anchor;
import render.Fadeable;
import render.Updatable;
import metrics.LabelGeometry;

public class TextLabel
	implements Fadeable, Updatable
{

	public static abstract class TextStyle
	{
		public float offsetX;
		public float offsetY;
		public float cornerRadius;
		public int maxWidth = 0;
		public Paint backgroundPaint;
		public TextPaint textPaint;
	}

	private final TextLayoutHolder layout = new TextLayoutHolder();
	protected final Context context;

	private TextStyle style;
	private CharSequence text;
	private final PointF anchor = new PointF();
	private final PointF origin = LabelGeometry.DEFAULT_ORIGIN.newPoint();
	private boolean textDirty = true;
	private boolean boundsDirty = true;

	private static final PointF tmpPoint = new PointF();
	private static final RectF tmpRect = new RectF();

	// ------------------------------------------------------------------------------------------------
	// CONSTRUCTOR
	// ------------------------------------------------------------------------------------------------

	public TextLabel ( Context context, TextStyle style ) {
		this.context = context;
		this.style = style;
	}

	// ------------------------------------------------------------------------------------------------
	// API
	// ------------------------------------------------------------------------------------------------

	@Override
	public RectF getBounds ( ) {
		return this.layout.textRect;
	}

	@Override
	public boolean update ( ) {
		try {
			// layoutText ends with fitBounds, so clearing both flags in finally leaves nothing
			// pending on either path.
			if (this.textDirty) {
				this.layout.layoutText();
				return true;
			}
			if (this.boundsDirty) {
				this.layout.fitBounds();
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
		// Keeps the size and puts the top-left at (x, y); LabelCollection uses this to shift the
		// label into its frame.
		this.layout.textRect.offset(x - this.layout.textRect.left, y - this.layout.textRect.top);
		return true;
	}

	public void draw ( Canvas canvas ) {
		this.update();
		// A null text leaves no layout, so nothing is drawn, background included.
		if (this.layout.textLayout == null)
			return;
		canvas.drawRoundRect(this.layout.textRect, this.style.cornerRadius, this.style.cornerRadius, this.style.backgroundPaint);
		canvas.save();
		canvas.translate(this.layout.textRect.left, this.layout.textRect.top);
		// The first translate reaches the padded corner of textRect, and the second steps over the
		// padding to where the layout's own top-left belongs.
		canvas.translate(this.layout.textPoint.x, this.layout.textPoint.y);
		this.layout.textLayout.draw(canvas);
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

	public void setText ( CharSequence text ) {
		this.textDirty = true;
		this.text = text;
	}

	@Override
	public String toString ( ) {
		return TextUtils.isEmpty(this.text) ? "<empty>" : this.text.toString();
	}

	// ------------------------------------------------------------------------------------------------
	// TextLayoutHolder
	// ------------------------------------------------------------------------------------------------

	class TextLayoutHolder
	{
		StaticLayout textLayout;
		final RectF textRect = new RectF();
		final PointF textPoint = new PointF();

		void layoutText ( ) {
			if (TextLabel.this.text != null) {
				// without a configured maximum width the text is laid out on a single line
				final int maxWidth = TextLabel.this.style.maxWidth > 0 ? TextLabel.this.style.maxWidth :
					(int) Math.ceil(TextLabel.this.style.textPaint.measureText(TextLabel.this.text, 0, TextLabel.this.text.length()));
				// Uses a line spacing multiplier of 1, no extra spacing and no font padding. With
				// maxWidth 0 and text measuring 87.3 px, the width passed is 88.
				this.textLayout = new StaticLayout(TextLabel.this.text, TextLabel.this.style.textPaint, maxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
			} else {
				this.textLayout = null;
			}
			this.textPoint.set(0, 0);
			// Places the layout inside the padding that fitBounds adds around it.
			this.textPoint.offset(TextLabel.this.style.offsetX, TextLabel.this.style.offsetY);

			this.fitBounds();
		}

		void fitBounds ( ) {
			if (this.textLayout == null)
				return;
			this.textRect.set(0, 0, this.textLayout.getWidth(), this.textLayout.getHeight());
			// Negative inset pads the layout size on each side: an 88x20 layout with offsets 6 and
			// 4 gives (-6, -4, 94, 24).
			this.textRect.inset(-TextLabel.this.style.offsetX, -TextLabel.this.style.offsetY);
			final PointF bounds_origin = LabelGeometry.pointInRect(this.textRect, TextLabel.this.origin, tmpPoint);
			// Then shifts the padded rect so the point that origin selects within it lands on the
			// anchor.
			this.textRect.offset(TextLabel.this.anchor.x - bounds_origin.x, TextLabel.this.anchor.y - bounds_origin.y);
		}
	}

}
