/*
 * Draws a measuring overlay over a captured view hierarchy and lets the user resize the selected
 * frame by dragging. The constructor builds every paint set, then wires one shared
 * OverlayController into the arrow and label renderers and hooks the crop touch handler's
 * listener. Outside setters push the frame mode, grid, unit, selected and reference frames and the
 * hierarchy into the controller, renderers and touch handler, then invalidate. onDraw reads that
 * state back in a fixed layer order. Drag updates flow from the touch handler through the listener
 * into the controller and the presenter.
 */
package ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;

import app.crop.CropTouchHandler;
import app.crop.FadeOverlay;
import app.crop.GridOverlay;
import app.dimens.DimensionConverter;
import app.layout.FrameMode;
import app.layout.FrameState;
import app.layout.GridSpec;
import app.layout.LayoutPresenter;
import app.overlay3.ArrowRenderer;
import app.overlay3.LabelRenderer;
import app.overlay3.OverlayController;
import app.util2.ColorUtils;
import shapes.Box;
import geometry.Label;
import shapes.Point2;
import overlay.HierarchyOverlay;
import ui.hierarchy.HierarchyView;
import highlight.OverlayRenderer;
import view.accessibility.ViewTree;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.Queue;

/**
 * Overlay that draws the grid, the view hierarchy, the selected and reference frames
 * and their dimension labels, and lets the selected frame be cropped by touch.
 */
public class OverlayView extends HierarchyOverlay implements HierarchyView {

    private static final String TAG = "a";

    /**
     * Outlines the visible nodes and highlights the focusable nodes of the current hierarchy, both
     * set in setViewHierarchy.
     */
    private final OverlayRenderer hierarchyLayer;
    private final GridOverlay gridLayer;

    private final CropTouchHandler touchHandler;
    /**
     * Shared geometry for the arrow and label renderers. The primary box is the whole view, the
     * start box is the selected frame and the end box is the reference frame; it also holds the
     * points of the handle being dragged.
     */
    private final OverlayController frameController;

    /**
     * Starts in View, so touches reach the superclass until another mode is set.
     */
    private FrameMode frameMode = FrameMode.View;
    /**
     * Gates touch routing and every drag callback, so nothing is cropped while no frame is
     * selected.
     */
    private FrameState selectedFrame;

    private LayoutPresenter presenter;

    /**
     * Always holds the two FadeOverlays added in the constructor. After each swap, the head is the
     * overlay for the current frame and the tail is the previous one; onDraw draws both.
     */
    private final Queue selectedViews = new ArrayDeque<>();

    private final Queue referenceViews = new ArrayDeque<>();

    /**
     * Used only while constructing, to turn dp values into pixels for strokes, dashes, radii and
     * text size.
     */
    private final DimensionConverter density;

    public OverlayView(final Context context) {
        super(context, null);

        setLayerType(LAYER_TYPE_HARDWARE, null);

        density = new DimensionConverter(context);

        // Double-brace init fills the style's paint fields. Line, arrow, circle and outline paints
        // use the primary colour; start and fill paints use the reference colour. Each dash
        // pattern is 2dp on and 2dp off, so at density 2.0 it is 4px on and 4px off.
        final ArrowRenderer.ArrowStyle arrowStyle = new ArrowRenderer.ArrowStyle() {{
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.STROKE);
            // dimension lines for the primary frame
            linePaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_primary_stroke));
            linePaint.setStrokeWidth(density.dpToPx(1));
            linePaint.setPathEffect(new DashPathEffect(new float[]{density.dpToPxRounded(2), density.dpToPxRounded(2)}, 0));

            // reference dimension paint
            startPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            startPaint.setStyle(Paint.Style.STROKE);
            startPaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_reference_stroke));
            startPaint.setStrokeWidth(density.dpToPx(1));
            startPaint.setPathEffect(new DashPathEffect(new float[]{density.dpToPxRounded(2), density.dpToPxRounded(2)}, 0));

            arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arrowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            arrowPaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_primary_stroke));
            arrowPaint.setStrokeWidth(density.dpToPx(1.5f));

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            fillPaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_reference_stroke));
            fillPaint.setStrokeWidth(density.dpToPx(1.5f));

            circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            circlePaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_primary_stroke));
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(density.dpToPxRounded(1));
            circlePaint.setPathEffect(new DashPathEffect(new float[]{density.dpToPxRounded(2), density.dpToPxRounded(2)}, 0));

            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_primary_stroke));
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(density.dpToPxRounded(2));

            radius = density.dpToPx(8f);
        }};

        // linePaint and fillPaint act here as the filled backgrounds of primary and reference
        // labels, not as strokes.
        final LabelRenderer.LabelStyle labelStyle = new LabelRenderer.LabelStyle() {{
            textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_text));
            textPaint.setTextSize(density.dpToPxRounded(12));
            textPaint.setTextAlign(Paint.Align.LEFT);

            // accessory text color for secondary labels
            textColor = ColorUtils.resolveColor(context, R.color.layout_overlay_text_secondary);

            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setStyle(Paint.Style.FILL);
            // primary label bg
            linePaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_primary_text_bg));

            // reference label bg
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_reference_text_bg));

            radius = density.dpToPxRounded(8);
            margin = density.dpToPxRounded(4);
            textSize = density.dpToPxRounded(1);
        }};

        frameController = new OverlayController(context);
        touchHandler = new CropTouchHandler(context);
        touchHandler.addListener(frameListener);

        // Both renderers share frameController. The label renderer must exist before its start and
        // end label boxes are handed to the controller.
        frameLayer = new ArrowRenderer(context, frameController, arrowStyle);
        unitLayer = new LabelRenderer(context, frameController, labelStyle);
        frameController.setRightBox(unitLayer.getEndLabel());
        frameController.setLeftBox(unitLayer.getStartLabel());

        // grid
        gridLayer = new GridOverlay(context, new GridOverlay.GridPaints() {{
            linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_grid));
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setStrokeWidth(density.dpToPxRounded(1));
        }});

        // primary selected overlays
        final FadeOverlay.OverlayPaints primaryPaints = new FadeOverlay.OverlayPaints() {{
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_primary_stroke));
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(density.dpToPxRounded(2));

            strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_primary_fill_selected));
            strokePaint.setStyle(Paint.Style.FILL);
        }};
        // two overlays per queue, swapped whenever the frame changes
        selectedViews.add(new FadeOverlay(this, primaryPaints));
        selectedViews.add(new FadeOverlay(this, primaryPaints));

        // reference (secondary) overlays
        final FadeOverlay.OverlayPaints referencePaints = new FadeOverlay.OverlayPaints() {{
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(ColorUtils.resolveColor(context, R.color.layout_overlay_reference_stroke));
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(density.dpToPxRounded(2));
        }};
        referenceViews.add(new FadeOverlay(this, referencePaints));
        referenceViews.add(new FadeOverlay(this, referencePaints));

        // The solid and the pattern provider use the same stroke colour.
        hierarchyLayer = new OverlayRenderer(
                new OverlayRenderer.SolidPaintProvider(context, ColorUtils.resolveColor(context, R.color.layout_overlay_stroke), null),
                new OverlayRenderer.PatternPaintProvider(context, ColorUtils.resolveColor(context, R.color.layout_overlay_stroke), null)
        );
    }

    /**
     * Rotates the two-slot queue. With [A, B], A's listeners are disabled, A moves to the back
     * giving [B, A], then B takes the new frame, which may be null, and has its listeners enabled.
     */
    private void swapSelectedFrame(final FrameState frameState, final Queue viewList) {
        Logger.d(TAG, "swapSelectedFrame: " + frameState);

        ((FadeOverlay) viewList.element()).getListeners().setEnabled(false);

        viewList.add((FadeOverlay) viewList.poll());

        ((FadeOverlay) viewList.element()).setRenderer(frameState);
        ((FadeOverlay) viewList.element()).getListeners().setEnabled(true);
    }

    private final ArrowRenderer frameLayer;
    private final LabelRenderer unitLayer;

    /**
     * The controller is refreshed before any layer draws. The grid is always drawn; everything
     * else only once a hierarchy is set. Reference overlays are painted before selected ones so
     * the selected frame lands on top, with arrows and labels last.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        frameController.refresh();

        gridLayer.drawGrid(canvas);

        if (getViewHierarchy() != null) {
            hierarchyLayer.draw(canvas);

            for (Object obj : referenceViews) {
                ((FadeOverlay) obj).draw(canvas);
            }
            for (Object obj : selectedViews) {
                ((FadeOverlay) obj).draw(canvas);
            }

            frameLayer.draw(canvas);
            unitLayer.draw(canvas);
        }
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The primary box spans the whole view, e.g. a 1080x1920 view gives Box(0, 0, 1080, 1920).
        frameController.setPrimaryBox(new Box(0, 0, w, h));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Touches go to the crop handler only when the mode is not View and a frame is selected;
        // otherwise the superclass handles them.
        if (frameMode != FrameMode.View && selectedFrame != null) {
            return touchHandler.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    private final CropTouchHandler.Listener frameListener = new CropTouchHandler.Listener() {
        @Override
        public void onStart(final CropTouchHandler.DragMode mode, final Point2 start) {
            // A drag start changes no state here, it only triggers a redraw.
            invalidate();
        }

        @Override
        public void onUpdate(final CropTouchHandler.DragMode mode, final Point2 start, final Point2 current, final Label label) {
            // Callbacks that arrive after the selection was cleared are ignored.
            if (selectedFrame != null) {
                if (presenter != null) {
                    // The presenter is told of the new label before the overlay's own geometry is
                    // updated.
                    presenter.onFrameChanged(label);
                }

                // The start box follows the dragged label's rectangle, so the arrows and labels
                // track the crop during the drag.
                frameController.setStartBox(new Box(label.rect()));
                frameController.setSelection(mode.getPoints());

                invalidate();
            }
        }

        @Override
        public void onEnd(final CropTouchHandler.DragMode mode) {
            if (selectedFrame != null) {
                // Clearing the selection points removes the drag-handle marking once the drag
                // ends.
                frameController.setSelection(Collections.emptyList());

                invalidate();
            }
        }
    };

    /**
     * Labels and touch cropping are both switched on only in Crop mode.
     */
    public void setFrameMode(final FrameMode value) {
        frameMode = value;

        frameController.setShowLabels(frameMode == FrameMode.Crop);
        touchHandler.setEnabled(frameMode == FrameMode.Crop);

        invalidate();
    }

    public void setGrid(final GridSpec value) {
        gridLayer.setGrid(value);
        // The touch handler gets the same grid spec that is drawn, so both work from one grid.
        touchHandler.setCustomGrid(value);

        invalidate();
    }

    public void setPresenter(final LayoutPresenter value) {
        presenter = value;
    }

    /**
     * Unlike setSelectedFrame, this always swaps, even when the same frame is passed again. A null
     * frame clears the end box.
     */
    public void setReferenceFrame(final FrameState frameState) {
        swapSelectedFrame(frameState, referenceViews);

        final Box box = (frameState != null) ? new Box(frameState.getBounds()) : null;

        frameController.setEndBox(box);

        invalidate();
    }

    public void setSelectedFrame(final FrameState frameState) {
        // Compared by reference, so an equal but distinct FrameState still counts as a change.
        final boolean changed = frameState != selectedFrame;

        selectedFrame = frameState;

        if (changed) {
            swapSelectedFrame(frameState, selectedViews);

            // Cancels the handler before the new frame box is passed to it below.
            touchHandler.cancel();

            if (frameState != null && frameState.getTarget() != null) {
                // Only a frame that has a target view also updates the inherited selected view.
                setSelectedView(frameState.getTarget());
            }
        }

        // Recomputed even when the frame is unchanged, so passing the same frame again picks up
        // any new bounds.
        final Box box = (frameState != null) ? new Box(frameState.getBounds()) : null;

        frameController.setStartBox(box);
        touchHandler.setFrame(box);

        invalidate();
    }

    /**
     * The label renderer and the touch handler get the same unit, so labels and grid measurements
     * agree.
     */
    public void setUnit(final DimensionConverter.DimensionUnit value) {
        unitLayer.setTextStyle(value);
        touchHandler.setGridUnit(value);

        invalidate();
    }

    @Override
    public void setViewHierarchy(final ViewTree viewTree) {
        super.setViewHierarchy(viewTree);

        // A null tree clears both the outlined and the highlighted node lists.
        hierarchyLayer.setItems((viewTree != null) ? viewTree.getVisibleNodesList() : null);
        hierarchyLayer.setHighlighted((viewTree != null) ? viewTree.getFocusableNodes() : null);

        invalidate();
    }
}
