/*
 * Draws the controller's size and distance labels as text on rounded backgrounds. Each value is
 * formatted in the current unit into a reused builder, handed to one of two TextLabel painters,
 * centred on the item's anchor rect and drawn. End items use the fillPaint painter and start items
 * the linePaint painter. Fixed label boxes are measured once at construction for callers that need
 * a label footprint.
 */
package app.overlay3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import app.dimens.DimensionConverter;
import formatters.DimensionFormatter;
import app.labels.TextLabel;
import shapes.Box;
import metrics.LabelGeometry;
import metrics.TextMeasure;

import java.util.List;

public class LabelRenderer {

    private final SpannableStringBuilder firstLabelText = new SpannableStringBuilder();
    private final SpannableStringBuilder secondLabelText = new SpannableStringBuilder();

    private final DimensionFormatter textMeasurer;
    private final OverlayController layout;
    private final LabelStyle config;
    private final TextLabel startPainter;
    private final TextLabel endPainter;

    private final Box endLabel;
    private final Box startLabel;

    /**
     * The display unit for formatted values; it defaults to pixels and changes only through
     * setTextStyle.
     */
    private DimensionConverter.DimensionUnit textStyle = DimensionConverter.DimensionUnit.px;

    public LabelRenderer(Context context, OverlayController layout, LabelStyle config) {
        this.layout = layout;
        this.config = config;
        textMeasurer = new DimensionFormatter(context);
        // The start and end painters differ only in background: linePaint here, fillPaint for the
        // end painter.
        startPainter = new TextLabel(context, new TextLabel.TextStyle() {{
            textPaint = config.textPaint;
            backgroundPaint = config.linePaint;
            cornerRadius = config.radius;
            offsetX = config.margin;
            offsetY = config.textSize;
            maxWidth = config.gravity;
        }});
        endPainter = new TextLabel(context, new TextLabel.TextStyle() {{
            textPaint = config.textPaint;
            backgroundPaint = config.fillPaint;
            cornerRadius = config.radius;
            offsetX = config.margin;
            offsetY = config.textSize;
            maxWidth = config.gravity;
        }});
        // These footprints are measured once from text formatted with the fixed sample values in
        // pixels. They do not follow later setTextStyle calls.
        endLabel = new Box(TextMeasure.measure(textMeasurer.formatSize(1000, 1000, DimensionConverter.DimensionUnit.px, -1, secondLabelText), config.textPaint));
        startLabel = new Box(TextMeasure.measure(textMeasurer.formatLength(1000, DimensionConverter.DimensionUnit.px, -1, firstLabelText), config.textPaint));
    }

    /**
     * One painter serves the whole list, so its text and anchor are set again before every draw.
     */
    private void drawLabels(Canvas canvas, List<? extends SizedItem> labels, TextLabel label) {
        for (SizedItem item : labels) {
            label.setText(textMeasurer.formatLength(item.getSize(), textStyle, config.textColor, firstLabelText));
            label.setAnchorInRect(item.getAnchor().rect(), LabelGeometry.CENTER);
            label.draw(canvas);
        }
    }

    private void drawLabel(Canvas canvas, CenteredSizedItem label, TextLabel painter) {
        // The controller leaves a size label null when its box is absent, and then nothing is
        // drawn.
        if (label != null) {
            painter.setText(textMeasurer.formatSize(label.getWidth(), label.getHeight(), textStyle, config.textColor, secondLabelText));
            painter.setAnchorInRect(label.getAnchor().rect(), LabelGeometry.CENTER);
            painter.draw(canvas);
        }
    }

    public Box getStartLabel() {
        return startLabel;
    }

    public Box getEndLabel() {
        return endLabel;
    }

    public void setTextStyle(DimensionConverter.DimensionUnit textStyle) {
        this.textStyle = textStyle;
    }

    /**
     * End labels are drawn first and start labels last, so start text sits on top where they
     * overlap.
     */
    public void draw(Canvas canvas) {
        drawLabel(canvas, layout.getEndSizeLabel(), endPainter);
        drawLabels(canvas, layout.getEndLabels(), endPainter);
        drawLabel(canvas, layout.getStartSizeLabel(), startPainter);
        drawLabels(canvas, layout.getStartLabels(), startPainter);
    }

    public static abstract class LabelStyle {

        public TextPaint textPaint;
        public float margin;
        public float textSize;
        public float radius;
        public Paint fillPaint;
        public Paint linePaint;
        public int textColor;
        public int gravity = 0;
    }
}
