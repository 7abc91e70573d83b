/*
 * Runs short show and hide animations on views and reports completion through an optional Runnable
 * that may be null. Circular reveals are built with ViewAnimationUtils, started at once and
 * returned, so callers can cut them short with endAnimation. The large end of a reveal's radius
 * comes from the view's local bounds and the reveal origin. Fades, scales, flashes and shakes use
 * the view's ViewPropertyAnimator with short fixed durations. In makes a hidden view VISIBLE
 * before animating, while Out leaves it INVISIBLE once the animation ends.
 */
package animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewAnimationUtils;

import geometry.RectMath;
import geometry.VectorMath;

public abstract class ViewTransitions {

    private static Animator createReveal(TransitionDirection direction, final View view, Point offset,
                                         float from, float to, final Runnable onEnd) {
        // In grows from the first radius to the second and Out runs the same pair backwards; e.g.
        // from 20 and to 300 give 20 to 300 for In and 300 to 20 for Out.
        float start = (direction == TransitionDirection.In) ? from : to;
        float end = (direction == TransitionDirection.In) ? to : from;
        Animator animator = ViewAnimationUtils
                .createCircularReveal(view, offset.x, offset.y, start, end)
                .setDuration(600);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding only after the circle has closed keeps the view on screen during the
                // shrink, and onEnd runs after the visibility change.
                if (direction == TransitionDirection.Out) {
                    view.setVisibility(View.INVISIBLE);
                }
                if (onEnd != null) {
                    onEnd.run();
                }
            }
        });
        // The view must be visible before the reveal starts or nothing would be drawn; for Out its
        // visibility is left as it is.
        if (direction == TransitionDirection.In) {
            view.setVisibility(View.VISIBLE);
        }
        // Started here, so the returned animator is already running.
        animator.start();
        return animator;
    }

    /**
     * startingRadius is the small end of the circle; offset is the circle's centre in the view's
     * own coordinates.
     */
    public static Animator reveal(TransitionDirection direction, View view, Point offset, float startingRadius,
                                  Runnable onEnd) {
        float viewRadius = computeRevealRadius(view, offset);
        return createReveal(direction, view, offset, startingRadius, viewRadius, onEnd);
    }

    /**
     * end() jumps to the final state and fires onAnimationEnd, so the visibility change and onEnd
     * still happen; null is ignored.
     */
    public static void endAnimation(Animator animator) {
        if (animator != null) {
            animator.end();
        }
    }

        public static void fade(TransitionDirection direction, View view, final Runnable onEnd) {
        switch(direction) {
            case In:
                fadeIn(view, onEnd);
                break;
            case Out:
                fadeOut(view, onEnd);
                break;
            // A null direction fails at the switch with a NullPointerException before this line
            // could run.
            default: throw new Error();
        }
    }

    public static void fadeIn(final View in, final Runnable onEnd) {
        in.animate()
                .withStartAction(() -> {
                    // A view that is already visible fades from its current alpha, so a half-faded
                    // view is not reset to transparent first.
                    if (in.getVisibility() != View.VISIBLE) {
                        in.setAlpha(0);
                        in.setVisibility(View.VISIBLE);
                    }
                })
                .setDuration(200)
                .alpha(1)
                .withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                })
        ;
    }

    public static void fadeOut(final View out, final Runnable onEnd) {
        out.animate()
                .setDuration(200)
                .alpha(0f)
                .withEndAction(() -> {
                    // Alpha goes back to 1 once the view is hidden, so it shows fully opaque the
                    // next time it is made visible.
                    out.setAlpha(1f);
                    out.setVisibility(View.INVISIBLE);
                    if (onEnd != null) {
                        onEnd.run();
                    }
                })
        ;
    }

    public static void flash(final View view, final Runnable onEnd) {
        // A view that is not visible drops to alpha 0 at once instead of over 100 ms.
        view.animate()
                .setDuration(view.getVisibility() == View.VISIBLE ? 100 : 0)
                .alpha(0f)
                .withEndAction(() -> {
                    // onEnd runs at the blank point, between the fade out and the fade back in, so
                    // content can be swapped while the view is invisible.
                    if (onEnd != null) {
                        onEnd.run();
                    }
                    // This second step has no end callback, so callers are not told when the view
                    // is opaque again.
                    view.animate().setDuration(100).alpha(1f);
                })
        ;
    }

    private static float computeRevealRadius(View view, Point originOffset) {
        Rect rect = new Rect();
        view.getHitRect(rect);
        // getHitRect gives parent coordinates; shifting by left and top makes it view-local like
        // the origin, e.g. (100,50,300,150) with left 100 and top 50 becomes (0,0,200,100).
        rect.offset(-view.getLeft(), -view.getTop());
        // The origin and the four corners of the local rect are handed to VectorMath.maxDistanceTo
        // to get the end radius.
        float viewRadius = VectorMath.maxDistanceTo(originOffset, RectMath.cornerPoints(rect));
        return viewRadius;
    }

    public static void shakeLeft(final View view, final Runnable onEnd) {
        // A fifth of the width to the left; a width of 500 gives -100, and dividing by 5f keeps
        // any fraction.
        final float offset = -view.getWidth() / 5f;
        view.animate()
                .setDuration(view.getVisibility() == View.VISIBLE ? 100 : 0)
                .alpha(0f)
                .translationX(offset)
                .withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                    // onEnd has already run; the view then jumps to the opposite side, e.g. +100
                    // for a width of 500, and slides back to 0 while fading in.
                    view.setTranslationX(-offset);
                    view.animate().setDuration(100).alpha(1f).translationX(0);
                })
        ;
    }

    /**
     * Mirrors shakeLeft: slides right by a fifth of the width while fading out, then returns from
     * the left.
     */
    public static void shakeRight(final View view, final Runnable onEnd) {
        final float offset = view.getWidth() / 5f;
        view.animate()
                .setDuration(view.getVisibility() == View.VISIBLE ? 100 : 0)
                .alpha(0f)
                .translationX(offset)
                .withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                    view.setTranslationX(-offset);
                    view.animate().setDuration(100).alpha(1f).translationX(0);
                })
        ;
    }

    public static void scale(TransitionDirection direction, View view, final Runnable onEnd) {
        switch(direction) {
            case In:
                scaleIn(view, onEnd);
                break;
            case Out:
                scaleOut(view, onEnd);
                break;
            default: throw new Error();
        }
    }

    public static void scaleIn(final View in, final Runnable onEnd) {
        in.animate()
                .withStartAction(() -> {
                    // Only a hidden view is preset to transparent and half size; a visible one
                    // animates from its current alpha and scale.
                    if (in.getVisibility() != View.VISIBLE) {
                        in.setAlpha(0);
                        in.setScaleX(0.5f);
                        in.setScaleY(0.5f);
                        in.setVisibility(View.VISIBLE);
                    }
                })
                .setDuration(200)
                .alpha(1)
                .scaleX(1)
                .scaleY(1)
                .withEndAction(() -> {
                    if (onEnd != null) {
                        onEnd.run();
                    }
                })
        ;
    }

    public static void scaleOut(final View out, final Runnable onEnd) {
        out.animate()
                .setDuration(200)
                .alpha(0f)
                .scaleX(0.5f)
                .scaleY(0.5f)
                .withEndAction(() -> {
                    // Alpha and scale go back to 1 after the view is hidden, so a later show does
                    // not start half-sized or transparent.
                    out.setAlpha(1f);
                    out.setScaleX(1f);
                    out.setScaleY(1f);
                    out.setVisibility(View.INVISIBLE);
                    if (onEnd != null) {
                        onEnd.run();
                    }
                })
        ;
    }
}
