/*
 * Keeps a list of labels inside a content frame. update first lets each label bring its own
 * geometry up to date. When any label changed, or the frame was set or markDirty called,
 * LayoutUpdater shifts every label's bounds into the frame and moves the label there.
 */
package app.labels;

import android.graphics.RectF;

import com.jw.base.utils.log.Logger;

import java.util.LinkedList;

import render.Fadeable;
import render.Updatable;

@SuppressWarnings("serial")
public class LabelCollection extends LinkedList<Fadeable>
	implements Updatable
{
	private static final String logTag = "a";

	static String getLogTag ( ) {
		return LabelCollection.logTag;
	}

	final RectF frame = new RectF();
	final LayoutUpdater updater = new LayoutUpdater();

	boolean dirty = false;

	@Override
	public boolean update ( ) {
		for (final Fadeable label : this) {
			// Every element must also implement Updatable or the cast throws. The loop does not
			// stop at the first change, so every label gets updated.
			if (((Updatable) label).update())
				dirty = true;
		}
		if (dirty) {
			dirty = false;
			updater.apply();
			return true;
		}
		return false;
	}

	public void markDirty ( ) {
		dirty = true;
	}

	public void setFrame ( int left, int top, int right, int bottom ) {
		frame.set(left, top, right, bottom);
		dirty = true;
	}

	// Shifts each label back inside the content frame where it fits on that axis.
	class LayoutUpdater
	{
		void apply ( ) {
			if (Logger.d())
				Logger.d(LabelCollection.getLogTag(), "Layout.update: content frame: " + LabelCollection.this.frame);

			final RectF labelBounds = new RectF();
			for (final Fadeable label : LabelCollection.this) {
				labelBounds.set(label.getBounds());

				// Each axis is adjusted only when the label fits on it. With a frame spanning
				// 0..100, a label at 90..120 moves left by 20 to 70..100, while a label 150 wide
				// stays where it is.
				if (labelBounds.width() <= LabelCollection.this.frame.width()) {
					if (labelBounds.left < LabelCollection.this.frame.left) {
						labelBounds.offset(LabelCollection.this.frame.left - labelBounds.left, 0);
						if (Logger.d())
							Logger.d(LabelCollection.getLogTag(), "Layout.update: moved label: " + label + " to: " + labelBounds);
					} else if (labelBounds.right > LabelCollection.this.frame.right) {
						labelBounds.offset(LabelCollection.this.frame.right - labelBounds.right, 0);
						if (Logger.d())
							Logger.d(LabelCollection.getLogTag(), "Layout.update: moved label: " + label + " to: " + labelBounds);
					}
				}
				if (labelBounds.height() <= LabelCollection.this.frame.height()) {
					if (labelBounds.top < LabelCollection.this.frame.top) {
						labelBounds.offset(0, LabelCollection.this.frame.top - labelBounds.top);
						if (Logger.d())
							Logger.d(LabelCollection.getLogTag(), "Layout.update: moved label: " + label + " to: " + labelBounds);
					} else if (labelBounds.bottom > LabelCollection.this.frame.bottom) {
						labelBounds.offset(0, LabelCollection.this.frame.bottom - labelBounds.bottom);
						if (Logger.d())
							Logger.d(LabelCollection.getLogTag(), "Layout.update: moved label: " + label + " to: " + labelBounds);
					}
				}
				// Called for every label, moved or not. The move holds until that label next
				// recomputes its bounds, which makes the collection dirty again.
				label.moveTo(labelBounds.left, labelBounds.top);
			}
		}

	}

}
