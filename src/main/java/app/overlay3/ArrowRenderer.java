/*
 * Draws the overlay's segments, arrowheads and corner circles onto a Canvas, reading the
 * OverlayController's current lists each time draw runs. Each list is drawn with its own
 * ArrowStyle paint, and a null paint skips that list. Paths and scratch points are reused across
 * calls, so one instance must not draw from two threads at once.
 */
package app.overlay3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import app.dimens.DimensionConverter;
import geometry.VectorMath;

import java.util.List;

public class ArrowRenderer {

    private final PointF tmpPointA = new PointF();
    private final PointF tmpPointB = new PointF();

    private final DimensionConverter converter;
    private final OverlayController layout;
    private final ArrowStyle style;
    private final Path linePath;
    private final Path fillPath;

    private final Paint arrowFillPaint;
    private final Paint arrowPaint;
    private final float arrowAngle;
    private final float arrowSize;

    public ArrowRenderer(Context context, OverlayController layout, ArrowStyle style) {
        this.layout = layout;
        this.style = style;

        converter = new DimensionConverter(context);
        fillPath = new Path();
        fillPath.setFillType(Path.FillType.EVEN_ODD);
        linePath = new Path();

        // The head length is 8 dp rounded to whole pixels; each barb sits this far from the tip,
        // turned 22.5 degrees to either side of the shaft.
        arrowSize = converter.dpToPxRounded(8);
        arrowAngle = 22.5f;

        // The copies let the head be forced to FILL without changing the style's own paint. They
        // are made only here, so a style paint first assigned after construction leaves its arrow
        // list undrawn.
        if (style.arrowPaint != null) {
            arrowPaint = new Paint(style.arrowPaint);
            arrowPaint.setStyle(Paint.Style.FILL);
        } else {
            arrowPaint = null;
        }

        if (style.fillPaint != null) {
            arrowFillPaint = new Paint(style.fillPaint);
            arrowFillPaint.setStyle(Paint.Style.FILL);
        } else {
            arrowFillPaint = null;
        }

    }

    /**
     * This order sets the stacking, each layer over the ones before: bottom edges, right edges
     * with heads, top edges, left edges with heads, then markers.
     */
    public void draw(Canvas canvas) {
        drawLines(canvas, layout.getBottomEdges(), style.startPaint);
        drawArrows(canvas, layout.getRightEdges(), style.fillPaint, arrowFillPaint);
        drawLines(canvas, layout.getTopEdges(), style.linePaint);
        drawArrows(canvas, layout.getLeftEdges(), style.arrowPaint, arrowPaint);
        drawCircles(canvas, layout.getVisibleLines(), style.radius, style.circlePaint, style.outlinePaint);
    }

    private void drawArrows(Canvas canvas, List<? extends SegmentItem> lines, Paint linePaint, Paint arrowPaint) {
        // Both the shaft paint and its filled copy are required; if either is missing, the whole
        // list is skipped.
        if (linePaint == null || arrowPaint == null) {
            return;
        }

        for (SegmentItem line : lines) {
            drawArrow(
                canvas,
                line.getStart().x(), line.getStart().y(),
                line.getEnd().x(), line.getEnd().y(),
                linePaint,
                arrowPaint);
        }
    }

    /**
     * The vector from end back to start is scaled to arrowSize and turned by +arrowAngle, then by
     * -2*arrowAngle, giving two barbs mirrored about the shaft, which are joined with the tip into
     * a triangle. For start (0,0), end (100,0) and an 8 px head, the back vector (-8,0) puts the
     * barbs near (92.6, 3.1) and (92.6, -3.1).
     */
    private void drawArrow(Canvas canvas, float startX, float startY, float endX, float endY, Paint linePaint, Paint arrowPaint) {
        canvas.drawLine(startX, startY, endX, endY, linePaint);

        fillPath.reset();
        fillPath.moveTo(endX, endY);

        VectorMath.setTo(tmpPointA, startX, startY);
        VectorMath.subtract(tmpPointA, endX, endY);
        VectorMath.setLength(tmpPointA, arrowSize);
        VectorMath.rotateDegrees(tmpPointA, arrowAngle);
        VectorMath.copy(tmpPointB, tmpPointA);
        VectorMath.translate(tmpPointB, endX, endY);
        fillPath.lineTo(tmpPointB.x, tmpPointB.y);
        VectorMath.rotateDegrees(tmpPointA, -2 * arrowAngle);
        VectorMath.copy(tmpPointB, tmpPointA);
        VectorMath.translate(tmpPointB, endX, endY);
        fillPath.lineTo(tmpPointB.x, tmpPointB.y);
        fillPath.close();

        canvas.drawPath(fillPath, arrowPaint);
    }

    /**
     * Markers flagged filled are painted first and the rest are outlined afterwards, so every
     * outline lands above every fill. Each paint is optional on its own, and a null radius hides
     * all markers.
     */
    private void drawCircles(Canvas canvas, List<? extends MarkerItem> circles, Float radius, Paint linePaint, Paint fillPaint) {
        if (radius == null) {
            return;
        }

        if (fillPaint != null) {
            for (MarkerItem circle : circles) {
                if (circle.isFilled()) {
                    canvas.drawCircle(circle.getPoint().x(), circle.getPoint().y(), radius, fillPaint);
                }
            }
        }

        if (linePaint != null) {
            for (MarkerItem circle : circles) {
                if (!circle.isFilled()) {
                    canvas.drawCircle(circle.getPoint().x(), circle.getPoint().y(), radius, linePaint);
                }
            }
        }
    }

    /**
     * linePath is reset before each segment, so earlier segments are not drawn again with the
     * later ones.
     */
    private void drawLines(Canvas canvas, List<? extends SegmentItem> lines, Paint paint) {
        if (paint == null) {
            return;
        }

        for (SegmentItem line : lines) {
            linePath.reset();
            linePath.moveTo(line.getStart().x(), line.getStart().y());
            linePath.lineTo(line.getEnd().x(), line.getEnd().y());
            canvas.drawPath(linePath, paint);
        }
    }

    /**
     * Paints and radius for each layer; any field left null turns its layer off.
     */
    public static abstract class ArrowStyle {

        public Paint arrowPaint;
        public Paint fillPaint;
        public Paint linePaint;
        public Paint startPaint;
        public Paint circlePaint;
        public Paint outlinePaint;
        public Float radius;

    }

}
