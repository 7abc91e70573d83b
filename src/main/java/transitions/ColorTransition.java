/*
 * Reveals an appearing view from the activator and conceals a disappearing one into it, with a
 * fading cover. The constructor records the activator's window bounds once. For each view,
 * createAnimator maps those bounds into the view's own coordinates. It pairs a reveal or conceal
 * clip with an alpha fade of a solid ColorDrawable placed in the view's overlay. The view's
 * outline provider and clip flag are saved first and restored, and the cover removed, when the set
 * ends. The cover takes the colour held at that moment, so setColor must come before the
 * transition runs.
 */
package transitions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import animation.CircularRevealHelper;
import geometry.ScalarMath;

/**
 * Reveals an appearing view out of the activator's bounds and conceals a disappearing one into them. A cover of
 * the set colour fades out while the view opens and fades in while it closes.
 */
public class ColorTransition extends Visibility {

	private final ViewGroup sceneRoot;
	/** The activator's bounds in window coordinates, taken when the transition is made. */
	private final Rect activatorBounds = new Rect();
	private int color;

	public ColorTransition(ViewGroup sceneRoot, View activator) {
		this.sceneRoot = sceneRoot;
		int[] location = new int[2];
		activator.getLocationInWindow(location);
		// Taken once, here: if the activator moves after the transition is built, the old position
		// is still used.
		activatorBounds.set(location[0], location[1], location[0] + activator.getWidth(), location[1] + activator.getHeight());
	}

	public ColorTransition setColor(int color) {
		this.color = color;
		return this;
	}

	public ColorTransition setColorResource(int colorRes) {
		return setColor(sceneRoot.getContext().getColor(colorRes));
	}

	@Override
	public ColorTransition setDuration(long duration) {
		super.setDuration(duration);
		return this;
	}

	public ColorTransition setDurationResource(int durationRes) {
		// The integer resource is used directly as the duration in milliseconds.
		return setDuration(sceneRoot.getResources().getInteger(durationRes));
	}

	@Override
	public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
		return createAnimator(view, true);
	}

	@Override
	public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
		return createAnimator(view, false);
	}

	private Animator createAnimator(final View view, boolean appear) {
		// Saved before the helper is created, so that the end listener can put back the view's own
		// outline and clipping.
		final ViewOutlineProvider outlineProvider = view.getOutlineProvider();
		final boolean clipToOutline = view.getClipToOutline();
		CircularRevealHelper reveal = new CircularRevealHelper(view, 0f);
		int[] location = new int[2];
		view.getLocationInWindow(location);
		Rect bounds = new Rect(activatorBounds);
		// This turns window coordinates into the view's local ones. For example, an activator at
		// (100, 200) and a view at (40, 60) give bounds starting at (60, 140).
		bounds.offset(-location[0], -location[1]);
		Animator clip;
		if (appear) {
			// The reveal starts from the current state: the activator's bounds, rounded to a circle.
			CircularRevealHelper.RevealInfo start = new CircularRevealHelper.RevealInfo();
			start.bounds.set(bounds);
			start.radius = ScalarMath.halfMinDimension(bounds.width(), bounds.height());
			((CircularRevealHelper.RevealOutlineProvider) view.getOutlineProvider()).setState(start);
			clip = reveal.createRevealAnimator();
		} else {
			clip = reveal.createConcealAnimator(bounds);
		}
		final ColorDrawable cover = new ColorDrawable(color);
		// The cover spans the whole view, whatever part of it the clip shows.
		cover.setBounds(0, 0, view.getWidth(), view.getHeight());
		view.getOverlay().add(cover);
		AnimatorSet animator = new AnimatorSet();
		// Alpha runs from 255 to 0 while appearing and from 0 to 255 while disappearing, in step
		// with the clip.
		animator.playTogether(clip, ObjectAnimator.ofInt(cover, "alpha", appear ? 255 : 0, appear ? 0 : 255));
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.getOverlay().remove(cover);
				view.setOutlineProvider(outlineProvider);
				view.setClipToOutline(clipToOutline);
			}
		});
		return animator;
	}
}
