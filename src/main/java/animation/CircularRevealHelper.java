/*
 * Clips a view to an animated rounded rectangle through its outline. The constructor installs a
 * RevealOutlineProvider and turns on clip-to-outline. The provider draws its current RevealInfo,
 * and empty bounds mean the whole view. Reveal and conceal animators drive roundRectProperty with
 * a RevealEvaluator, so each frame writes a new state into the provider and invalidates the
 * outline. RevealListener tracks one current animator: a starting animator cancels the previous
 * one, and only a reveal that ends while still current clears the bounds again.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.animation.TypeEvaluator;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.Property;
import android.view.View;
import android.view.ViewOutlineProvider;

import geometry.ScalarMath;

public class CircularRevealHelper {
	
	/**
	 * Lets ObjectAnimator read and write a RevealOutlineProvider's state; the target must be a
	 * RevealOutlineProvider and the value a RevealInfo, or the casts throw.
	 */
	public static final Property roundRectProperty = new Property(RevealInfo.class, "roundRect") {

		public RevealInfo readState( RevealOutlineProvider object) {
			return object.getState();
		}

			public void writeState( RevealOutlineProvider object, RevealInfo value) {
			object.setState(value);
		}

		@Override
		public Object get(Object object) {
			return readState((RevealOutlineProvider) object);
		}

		@Override
		public void set(Object object, Object value) {
			writeState((RevealOutlineProvider) object, (RevealInfo) value);
		}
	};
	
	protected View view;
	protected ViewOutlineProvider originalOutlineProvider;
	protected boolean originalClipToOutline;
	protected RevealOutlineProvider outlineProvider;
	protected RevealEvaluator evaluator;
	protected float cornerRadius;
	/**
	 * Animator last started through a RevealListener; it is cleared only when that same animator
	 * ends.
	 */
	protected Animator currentAnimator;
	protected final Rect clipBounds = new Rect();
	
	public CircularRevealHelper( View view, float cornerRadius) {
		this.view = view;
		this.originalOutlineProvider = view.getOutlineProvider();
		this.originalClipToOutline = view.getClipToOutline();
		this.cornerRadius = cornerRadius;
		this.evaluator = this.new RevealEvaluator();
		this.outlineProvider = this.new RevealOutlineProvider(this.cornerRadius);
		view.setOutlineProvider(this.outlineProvider);
		view.setClipToOutline(true);
	}
	/**
	 * Fills rect with the view's current size at the origin; used to replace empty bounds before
	 * interpolating.
	 */
	private void setToViewBounds(Rect rect) {
		rect.set(0, 0, view.getWidth(), view.getHeight());
	}
	public class RevealOutlineProvider extends ViewOutlineProvider {
		private RevealInfo state;
		
		public RevealOutlineProvider(float radius) {
			this.state = new RevealInfo();
			this.state.radius = radius;
		}
		
		public RevealInfo getState() {
			return this.state;
		}
		
		/**
		 * Stores the reference without copying, so during an animation this is the evaluator's
		 * shared result object; the outline is invalidated only while this provider is still
		 * installed on the view.
		 */
		public void setState( RevealInfo state) {
			this.state = state;
			if(view.getOutlineProvider() == this){
				view.invalidateOutline();
			}
		}
		
		@Override
		public void getOutline( View view,  Outline outline) {
			// Leaves the outline untouched for any view other than the one this helper was built
			// for.
			if (view != CircularRevealHelper.this.view) {
				return;
			}
			// Empty bounds mean the outline covers the whole view.
			if (this.state.bounds.isEmpty()) {
				// The int cast truncates the radius to whole pixels, so 12.7 becomes 12.
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), (int)this.state.radius);
				outline.setAlpha(this.state.alpha);
			} else {

				outline.setRoundRect(this.state.bounds, (int)this.state.radius);
				outline.setAlpha(this.state.alpha);
			}
		}
	}
	
	public static class RevealInfo {
		
		
		public final Rect bounds;
		public float radius = 0.0F;
		public float alpha = 1.0F;
		
		public RevealInfo() {
			this.bounds = new Rect();
		}
		
		public RevealInfo( CircularRevealHelper.RevealInfo info) {

			this.bounds = new Rect();
			this.bounds.set(info.bounds);
			this.radius = info.radius;
			this.alpha = info.alpha;
		}
	}
	/**
	 * Writes every interpolated frame into one reused result object, so each call returns the same
	 * instance holding new values.
	 */
	protected class RevealEvaluator implements TypeEvaluator {
		
		protected final RevealInfo result;
		protected final Rect startBounds;
		protected final Rect endBounds;
		protected RectEvaluator rectEvaluator;
		protected FloatEvaluator floatEvaluator;
		
		protected RevealEvaluator() {
			this.result = new RevealInfo();
			this.startBounds = new Rect();
			this.endBounds = new Rect();
			// A RectEvaluator built with a reuse Rect returns that same Rect from every evaluate
			// call.
			this.rectEvaluator = new RectEvaluator(new Rect());
			this.floatEvaluator = new FloatEvaluator();
		}
		public RevealInfo interpolateState(float fraction,  RevealInfo startState,  RevealInfo endState) {
			start(startState);
			end(endState);
			interpolate(fraction, startState, endState);
			return result;
			}

		private void interpolate(float fraction, RevealInfo startState, RevealInfo endState) {
			Rect rect = rectEvaluator.evaluate(fraction, startBounds, endBounds);
			result.bounds.set(rect);
			// Sizes of the start, current and end bounds, used below to scale the corner radius to
			// the current rectangle.
			float startRadius = ScalarMath.halfMinDimension(startBounds.width(), startBounds.height());
			float rectRadius = ScalarMath.halfMinDimension(rect.width(), rect.height());
			float endRadius = ScalarMath.halfMinDimension(endBounds.width(), endBounds.height());
			// Scale both corner radii to the current bounds while the sizes are usable.
			if (startRadius > 0.1F && rectRadius > 0.1F && endRadius > 0.1F) {
				// Example: a start radius of 10 with startRadius 50 and rectRadius 25 gives 5, so
				// the corner shrinks with the rectangle; the 0.1 guard keeps these divisions away
				// from zero or near-zero sizes.
				float startToRectRadius = startState.radius * rectRadius / startRadius;
				float endToRectRadius = endState.radius * rectRadius / endRadius;
				result.radius = (float) floatEvaluator.evaluate(fraction, startToRectRadius, endToRectRadius);
			} else {
				// Falls back to plain interpolation of the two radii when any size is too small to
				// scale by.
				result.radius = (float) floatEvaluator.evaluate(fraction, startState.radius, endState.radius);
			}
			result.alpha = (float) floatEvaluator.evaluate(fraction, startState.alpha, endState.alpha);
		}

		/**
		 * Empty bounds stand for the full view, so they become real view bounds here to give the
		 * rect evaluator concrete endpoints.
		 */
		private void start(RevealInfo startState) {
			startBounds.set(startState.bounds);
			if(startBounds.isEmpty()){
				setToViewBounds(startBounds);
			}
		}
		private void end(RevealInfo endState) {
			endBounds.set(endState.bounds);
			if(endBounds.isEmpty()){
				setToViewBounds(endBounds);
			}
		}

		@Override
		public Object evaluate(float t,  Object startValue,  Object endValue) {
			return this.interpolateState(t, (RevealInfo) startValue, (RevealInfo) endValue);
		}
		}
	/**
	 * Copies the provider's bounds into a reused Rect; the next call overwrites it, and an empty
	 * result means the whole view.
	 */
	public Rect getClipBounds() {

		this.clipBounds.set(this.outlineProvider.getState().bounds);
		return this.clipBounds;
	}
	
	public ObjectAnimator createRevealAnimator(){
		 // Copied so the start value stays fixed while the provider's state is replaced each frame
		 // by the evaluator's result.
		 RevealInfo startState = new RevealInfo(this.outlineProvider.getState());
		 RevealInfo endState = new RevealInfo();
		// Empty end bounds expand to the full view during interpolation, and the corner returns to
		// the radius given at construction.
		endState.bounds.setEmpty();
		endState.alpha = 1.0F;
		endState.radius = this.cornerRadius;
		ObjectAnimator revealAnimator = ObjectAnimator.ofObject(this.outlineProvider, roundRectProperty, this.evaluator, new Object[]{startState, endState});
			revealAnimator.addListener(new RevealListener(Mode.Reveal));
		return revealAnimator;
	}
	
	public ObjectAnimator createConcealAnimator( Rect revealBounds){
		 RevealInfo startState = new RevealInfo(this.outlineProvider.getState());
		 RevealInfo endState = new RevealInfo();
		endState.bounds.set(revealBounds);
		endState.alpha = 1.0F;
		// Ends at the given bounds, with ScalarMath.halfMinDimension of their size as the radius.
		endState.radius = ScalarMath.halfMinDimension(revealBounds.width(), revealBounds.height());
		ObjectAnimator concealAnimator = ObjectAnimator.ofObject(this.outlineProvider, roundRectProperty, this.evaluator, startState, endState);
		concealAnimator.addListener(new RevealListener(Mode.Conceal));
		return concealAnimator;
	}
	
	/**
	 * Mutates the current state in place and sets it again so the outline is invalidated; radius
	 * and alpha are kept.
	 */
	public void resetClip(){
		RevealInfo endState = this.outlineProvider.getState();
		endState.bounds.setEmpty();
		this.outlineProvider.setState(endState);
	}
	
	class RevealListener extends AnimatorListenerAdapter {
		protected final Mode mode;
		
		protected RevealListener( CircularRevealHelper.Mode mode) {

			this.mode = mode;
		}
		
		@Override
		public void onAnimationEnd( Animator animation) {

			// A cancelled or superseded animator is no longer current, so it neither clears the
			// field nor resets the clip.
			if(currentAnimator == animation){
				currentAnimator = null;
				if (this.mode == CircularRevealHelper.Mode.Reveal) {
					resetClip();
				}
			}
		}
		@Override
		public void onAnimationStart( Animator animation) {

			// The new animator is recorded before the old one is cancelled, so the old one's end
			// callback sees it is no longer current and skips the reset.
			Animator tmpAnimator = currentAnimator;
			currentAnimator = animation;
			if(tmpAnimator != null && tmpAnimator.isStarted()){
				tmpAnimator.cancel();
			}
		}
	}
	
	 enum Mode {
		 Reveal,
		 Conceal
	}
}
