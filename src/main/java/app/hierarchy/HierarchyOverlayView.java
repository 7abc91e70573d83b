/*
 * Draws the view tree over the screen in two layers: an animated fill for the selected node and
 * outlines for the visible nodes. The outline of the selected node and its ancestors is drawn
 * thicker than the rest. The fill animator listens to the selection model inherited from the
 * superclass. setViewHierarchy hands the visible and focusable node lists to the stroke renderer
 * and then requests a redraw.
 */
package app.hierarchy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.appsisle.developerassistant.R;

import app.dimens.DimensionConverter;
import overlay.HierarchyOverlay;
import app.paint.ColorResolver;
import app.paint.TintablePaint;
import app.util2.ColorUtils;

import highlight.OverlayRenderer;
import highlight.SelectionAnimator;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

public class HierarchyOverlayView extends HierarchyOverlay {


    private final OverlayRenderer strokeLayer;
    private final SelectionAnimator    selectionFillLayer;

    public HierarchyOverlayView(Context context, final ColorResolver resolver) {
        super(context, null);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Double-brace initialization creates an anonymous PaintHolder subclass whose instance
        // initializer fills its paint field.
        SelectionAnimator.PaintHolder paintHolder = new SelectionAnimator.PaintHolder() {{
            paint = new TintablePaint(new Paint(Paint.ANTI_ALIAS_FLAG));
            paint.setColor(ColorUtils.resolveColor(context, R.color.overlay_fill_selected));
            paint.setStyle(Paint.Style.FILL);
            paint.setColorResolver(resolver);
        }};

        selectionFillLayer = new SelectionAnimator(paintHolder, this);

        // Registering as a listener lets the fill layer respond to every selection change.
        getViewSelection().addListener(selectionFillLayer);

        int strokeColor = ColorUtils.resolveColor(context, R.color.overlay_stroke);
        strokeLayer = new OverlayRenderer(
                new SelectionPaintProvider(context, strokeColor, resolver),
                new OverlayRenderer.PatternPaintProvider(context, strokeColor, resolver)
        );

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draws first, and the fill is drawn before the strokes, so the outlines
        // end up on top.
        super.onDraw(canvas);

        // Nothing is drawn until a hierarchy is set.
        if (getViewHierarchy() != null) {
            selectionFillLayer.draw(canvas);

            strokeLayer.draw(canvas);
        }
    }


    @Override
    public void setViewHierarchy(ViewTree viewHierarchy) {
        super.setViewHierarchy(viewHierarchy);

        // A null tree clears both the items and the highlighted nodes.
        strokeLayer.setItems(viewHierarchy == null ? null : viewHierarchy.getVisibleNodesList());
        strokeLayer.setHighlighted(viewHierarchy != null ? viewHierarchy.getFocusableNodes() : null);

        invalidate();
    }

    /**
     * Draws the selected node and its ancestors with a 2dp stroke and all other nodes with a
     * hairline stroke.
     */
    public class SelectionPaintProvider extends OverlayRenderer.SolidPaintProvider {

        protected final DimensionConverter dimens;

        public SelectionPaintProvider(Context context, int color, ColorResolver resolver) {
            super(context, color, resolver);
            dimens = DimensionConverter.from(context);
        }

        @Override
        public Paint getStrokePaint(ViewNodeInfo node) {
            // The paint may be null, and the width is adjusted only on a non-null paint.
            Paint strokePaint = super.getStrokePaint(node);

            if (strokePaint != null) {
                // Reads the outer view's current tree and selection on each call, so stroke widths
                // follow the selection without rebuilding the provider.
                ViewTree viewHierarchy  = HierarchyOverlayView.this.getViewHierarchy();
                ViewNodeInfo selectedView = HierarchyOverlayView.this.getViewSelection().getSelectedView();

                // Ancestor of the selected view
                if ((viewHierarchy != null && viewHierarchy.isAncestorOf(node, selectedView))
                        // Or the selected view itself
                        || node == selectedView
                        ) {
                    // The selected node and its ancestors get 2dp converted to pixels.
                    strokePaint.setStrokeWidth(dimens.dpToPx(2.0F));
                } else {
                    // A stroke width of 0 gives Paint's hairline, which is one pixel wide
                    // regardless of any transform.
                    strokePaint.setStrokeWidth(0);
                }
            }

            return strokePaint;
        }
    }
}
