/*
 * Draws the crop bounds as an outline that fades in and out, plus a fill while the overlay is
 * enabled. The enabled flag lives in the BooleanObservable. The overlay registers its own listener
 * there, which plays the animator forward when the flag turns on and reverses it when it turns
 * off. The animator drives setProgress, which invalidates the area around the bounds. The bounds
 * are re-read from the renderer before every use and are empty while no renderer is set.
 */
package app.crop;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.layout.FrameState;

import app.util2.ColorUtils;

import core.observable.BooleanObservable;

import crop.EmptyCropModel;

import render.Fadeable;
import drawing.Overlay;

import metrics.TextMeasure;

public class FadeOverlay implements Fadeable, Overlay {

	public static abstract class OverlayPaints {
		public Paint fillPaint;
		public Paint strokePaint;
	}

	private final View bounds;
	private final ObjectAnimator animator;
	private final OverlayPaints target;
	private final RectF rect;
	private final BooleanObservable listeners;
	/**
	 * Null until setRenderer is called; updateRect treats null as an empty rect.
	 */
	private FrameState renderer;
	private float progress;

	public FadeOverlay(View view, OverlayPaints target) {
		// Holds the enabled flag; each change reaches the registered StateListeners with this
		// overlay as the source.
		listeners = new BooleanObservable(false) {
			@Override
			protected void notifyListener(Object listener, boolean item) {
				dispatchToListener(((Overlay.StateListener) listener), item);
			}

			protected void dispatchToListener(Overlay.StateListener listener, boolean item) {
				listener.onStateChanged(FadeOverlay.this, item);
			}
		};

		bounds = view;
		this.target = target;
		rect = new RectF();

		final Resources r = view.getResources();
		final long duration = r.getInteger(android.R.integer.config_mediumAnimTime);
		// Animates progress from 0 to 1 through Overlay.PROGRESS, which lands in setProgress, over
		// the platform's medium animation time.
		animator = ObjectAnimator.ofFloat(this, Overlay.PROGRESS, 0, 1).setDuration(duration);

		final FadeOverlay fade = this;

		// Turning the overlay on plays the fade forward, and turning it off reverses it.
		listeners.register((Overlay.StateListener) (overlay, item) -> {
			if (item) {
				fade.animator.start();
			} else {
				fade.animator.reverse();
			}
		});
	}

	private static void drawWithAlpha(Canvas canvas, RectF box, Paint paint, float alpha) {
		final int originalAlpha = paint.getAlpha();
		// Example: a paint alpha of 200 at progress 0.5 gives 100. A clamped result of zero or
		// less skips drawing.
		final int a = ColorUtils.clampChannel((int) (originalAlpha * alpha));
		if (a <= 0) return;
		try {
			paint.setAlpha(a);
			canvas.drawRect(box, paint);
		} finally {
			// Restores the alpha so the shared paint is left as it was found, even if drawing
			// throws.
			paint.setAlpha(originalAlpha);
		}
	}

	private static void updateRect(RectF rect, FrameState crop) {
		if (crop != null) {
			crop.getBounds().copyTo(rect);
		} else {
			rect.setEmpty();
		}
	}

	@Override
	public RectF getBounds() {
		updateRect(rect, renderer);
		return rect;
	}

	@Override
	public float getProgress() {
		return progress;
	}

	@Override
	public void setProgress(float progress) {
		this.progress = progress;
		// The rect is refreshed first so the area passed on matches the current bounds.
		updateRect(rect, renderer);
		TextMeasure.invalidate(bounds, rect, 10);
	}

	@Override
	public boolean hitTest(final float x, final float y) {
		// The overlay never claims a touch.
		return false;
	}

	public void draw(Canvas canvas) {
		updateRect(rect, renderer);

		if (!rect.isEmpty()
				&& (target.strokePaint != null)
				&& (progress != 0)) {
			// The stroke fades with progress; the fill below is drawn at the paint's own alpha,
			// and only while enabled.
			drawWithAlpha(canvas, rect, target.strokePaint, progress);
		}

		if (!rect.isEmpty()
				&& (target.fillPaint != null)
				&& listeners.getEnabled()) {
			canvas.drawRect(rect, target.fillPaint);
		}
	}

	public BooleanObservable getListeners() {
		return listeners;
	}

	public void setRenderer(FrameState crop) {
		// A null renderer is replaced with EmptyCropModel.EMPTY.
		renderer = (crop != null) ? crop : EmptyCropModel.EMPTY;
	}

}
