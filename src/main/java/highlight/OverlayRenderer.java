/*
 * Draws view nodes as rectangles on a canvas, each under its own transform. Every node gets a pass
 * with the base paints, and a highlighted node gets a second pass with the highlight paints drawn
 * on top. setItems copies and depth-sorts the node list, and setHighlighted replaces the
 * highlighted set; draw then walks the sorted list. Paints come from a PaintProvider, either
 * outline only or outline plus a tinted repeating pattern fill.
 */
package highlight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Shader;

import com.appsisle.developerassistant.R;

import app.paint.ColorResolver;
import app.paint.TintablePaint;
import view.accessibility.ViewNode;
import view.accessibility.ViewNodeInfo;

import drawing.ScaleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OverlayRenderer {

    private final PaintProvider basePaints;
    private final PaintProvider highlightPaints;

    private final List<ViewNodeInfo> items = new ArrayList<>();
    private final Set<ViewNodeInfo> highlighted = new HashSet<>();
    private final Set<ViewNodeInfo> hidden = new HashSet<>();
    /**
     * Scratch rect reused by every stroke in drawItem.
     */
    private final RectF tempRect = new RectF();

    private ScaleType scaleType = ScaleType.MIDDLE_INSIDE_CANVAS;

    public OverlayRenderer(PaintProvider basePaints, PaintProvider highlightPaints) {
        this.basePaints = basePaints;
        this.highlightPaints = highlightPaints;
    }

    public void draw(Canvas canvas)
    {
        for (ViewNodeInfo item : items)
        {
            // Nodes in hidden are skipped in both passes.
            if (hidden.contains(item)) continue;

            // save/restore around concat keeps one node's transform from carrying over to the next
            // node.
            canvas.save();
            canvas.concat(item.getBounds().transform);
            drawItem(canvas, item, basePaints);

            if (highlighted.contains(item)) {
                // The highlight pass runs after the base pass in the same transform, so it lands
                // over it.
                drawItem(canvas, item, highlightPaints);
            }
            canvas.restore();
        }
    }

    /**
     * Fill is drawn before stroke so the outline stays on top. A null paint from the provider
     * skips that part.
     */
    public void drawItem(Canvas canvas, ViewNodeInfo item, PaintProvider provider)
    {
        Paint paint = provider.getFillPaint(item);
        if (paint != null)
        {
            canvas.drawRect(item.getBounds().localBounds, paint);
        }

        paint = provider.getStrokePaint(item);
        if (paint != null)
        {
            // The stroke is drawn from a copy so that scaleType can adjust the rect without
            // altering the node's localBounds.
            tempRect.set(item.getBounds().localBounds);
            scaleType.apply(tempRect, paint.getStrokeWidth(), canvas);
            canvas.drawRect(tempRect, paint);
        }
    }

    /**
     * A null list simply clears the items. The list is copied, so later changes by the caller do
     * not show here. Sorting by DEPTH_ORDER sets the paint order, and later items cover earlier
     * ones.
     */
    public void setItems(List<ViewNodeInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
            Collections.sort(this.items, ViewNode.DEPTH_ORDER);
        }
    }

    /**
     * Null clears the set. Membership uses ViewNodeInfo equality, so duplicates collapse into one
     * entry.
     */
    public void setHighlighted(List<ViewNodeInfo> highlighted) {
        this.highlighted.clear();
        if (highlighted != null) {
            this.highlighted.addAll(highlighted);
        }
    }

    /**
     * Either method may return null to leave out that part of a node's drawing.
     */
    public interface PaintProvider
    {
        Paint getStrokePaint(ViewNodeInfo item);
        Paint getFillPaint(ViewNodeInfo item);
    }


    /**
     * Outline only, because getFillPaint is always null. A stroke width of 0 draws an Android
     * hairline, one pixel wide whatever the canvas transform.
     */
    public static class SolidPaintProvider implements PaintProvider
    {
        protected TintablePaint strokePaint;

        public SolidPaintProvider(Context context, int color, ColorResolver r) {
            strokePaint = new TintablePaint(Paint.ANTI_ALIAS_FLAG);
            strokePaint.setColor(color);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(0f);
            strokePaint.setColorResolver(r);
        }

        @Override
        public Paint getStrokePaint(ViewNodeInfo item) {
            return strokePaint.getPaint(item);
        }

        @Override
        public Paint getFillPaint(ViewNodeInfo item) {
            return null;
        }
    }


    public static class PatternPaintProvider implements PaintProvider
    {
        protected TintablePaint strokePaint;
        protected TintablePaint fillPaint;

        public PatternPaintProvider(Context context, int color, ColorResolver r) {
            strokePaint = new TintablePaint(new Paint(Paint.ANTI_ALIAS_FLAG));
            strokePaint.setColor(color);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(0f);
            strokePaint.setColorResolver(r);

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_pattern_lines_black_24dp);
            // REPEAT in both directions tiles the pattern bitmap across any rectangle size.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

            fillPaint = new TintablePaint(new Paint(Paint.ANTI_ALIAS_FLAG));
            fillPaint.setStyle(Paint.Style.FILL);
            fillPaint.setShader(bitmapShader);
            // SRC_IN recolors the pattern pixels with the given color while keeping the bitmap's
            // own alpha. An alpha of 102 out of 255 makes the fill 40% opaque.
            fillPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            fillPaint.setAlpha(102);
            fillPaint.setColorResolver(r);
        }

        @Override
        public Paint getStrokePaint(ViewNodeInfo item) {
            return strokePaint.getPaint(item);
        }

        @Override
        public Paint getFillPaint(ViewNodeInfo item) {
            return fillPaint.getPaint(item);
        }
    }
}
