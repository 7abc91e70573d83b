/*
 * Cross-fades a selection outline from the previously selected node to the newly selected one.
 * onSelectionChanged stores both nodes and starts an ObjectAnimator, which moves progress from 0
 * to 1 through the SELECTION_PROGRESS property. Each setProgress requests a redraw of both nodes'
 * areas. draw then paints the old node with its alpha scaled by 1 - progress and the new node
 * scaled by progress.
 */
package highlight;

import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Property;
import android.view.View;

import app.paint.TintablePaint;
import app.selection.SelectionSource;
import app.util2.ColorUtils;
import view.accessibility.ViewNodeInfo;

import metrics.TextMeasure;

public class SelectionAnimator implements SelectionSource.SelectionListener {

    /**
     * Lets ObjectAnimator read and write progress on the instance through typed calls instead of
     * looking up a property by name.
     */
    public static final Property<SelectionAnimator, Float> SELECTION_PROGRESS = new Property<SelectionAnimator, Float>(Float.class, "selectionProgress") {
        @Override public Float get(SelectionAnimator object) { return getProgress(object); }
        @Override public void set(SelectionAnimator object, Float value) { setProgress(object, value); }
        public Float getProgress(SelectionAnimator object) { return object.getProgress(); }
        public void setProgress(SelectionAnimator object, Float value) { object.setProgress(value); }
    };

    private final View view;
    private final ObjectAnimator animator;
    private float progress;

    private PaintHolder activeStyle;
    private PaintHolder defaultStyle;

    private ViewNodeInfo oldItem;
    private ViewNodeInfo newItem;

    public SelectionAnimator(PaintHolder defaultStyle, View parent)
    {
        this.defaultStyle = defaultStyle;
        this.activeStyle = defaultStyle;
        view = parent;

        animator = ObjectAnimator.ofFloat(this, SELECTION_PROGRESS, 0.0f, 1.0f);
        // Duration comes from the platform's medium animation time resource.
        animator.setDuration(parent.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }


    private void drawItem(Canvas canvas, ViewNodeInfo item, Paint paint, int alpha)
    {
        // A zero alpha draws nothing, so a fully faded node costs no canvas work.
        if (item != null && alpha > 0)
        {
            canvas.save();
            int oldAlpha = paint.getAlpha();
            try {
                canvas.concat(item.getBounds().transform);
                paint.setAlpha(alpha);
                canvas.drawRect(item.getBounds().localBounds, paint);
            } finally {
                // Restoring the alpha in finally keeps the shared paint's own alpha intact for
                // later frames, even if drawing throws.
                paint.setAlpha(oldAlpha);
                canvas.restore();
            }
        }
    }


    public void draw(Canvas canvas)
    {
        Paint oldPaint = activeStyle.paint.getPaint(oldItem);
        // Example: with a paint alpha of 200 and progress 0.25, the old node draws at
        // (int)(200*0.75)=150 and the new node at (int)(200*0.25)=50.
        int alpha = ColorUtils.clampChannel((int) (oldPaint.getAlpha() * (1f - progress)));
        drawItem(canvas, oldItem, oldPaint, alpha);

        Paint newPaint = defaultStyle.paint.getPaint(newItem);
        alpha = ColorUtils.clampChannel((int) (newPaint.getAlpha() * progress));
        drawItem(canvas, newItem, newPaint, alpha);
    }


    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Both areas must be redrawn on every step because both nodes change opacity.
        if (oldItem != null) TextMeasure.invalidate(view, oldItem.getBounds().transformedBounds, 10);
        if (newItem != null) TextMeasure.invalidate(view, newItem.getBounds().transformedBounds, 10);
    }


    public abstract static class PaintHolder
    {
        public TintablePaint paint;
    }


    @Override
    public void onSelectionChanged(ViewNodeInfo newItem, ViewNodeInfo oldItem)
    {
        this.newItem = newItem;
        this.oldItem = oldItem;
        this.activeStyle = this.defaultStyle;
        // When both nodes are null there is nothing to fade, so the animator is not started.
        if (this.newItem != null || this.oldItem != null)
        {
            this.animator.start();
        }
    }
}
