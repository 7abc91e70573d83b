/*
 * Draws a hierarchy overlay that highlights the views passing a text-property filter chain and
 * puts labels on those that have matched resource lists. setViewHierarchy feeds the visible nodes
 * to the stroke renderer and to the filter. setTextPropertyType rebuilds the filter for one
 * property type, and setViewStateResources builds one CloneLabel for each node whose list is
 * non-empty. onDraw paints fills, then strokes, then labels for filtered nodes. The colors come
 * from one resolver that reads the same filter and label map.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.appsisle.developerassistant.R;

import app.dimens.DimensionConverter;
import metrics.LabelGeometry;
import overlay.HierarchyOverlay;
import app.labels.BaseLabel;
import app.labels.CloneLabel;
import app.labels.LabelCollection;
import app.paint.ColorResolver;
import app.paint.TintablePaint;
import app.resources2.ResourceIdList;
import app.text.TextPropertyFilters;
import app.text.TextPropertyType;
import app.util2.ColorUtils;
import filter.FilterChain;
import highlight.OverlayRenderer;
import highlight.SelectionAnimator;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringsOverlayView extends HierarchyOverlay {

	private final SelectionAnimator.PaintHolder fillPainter;
	private final OverlayRenderer strokeOverlay;
	private final BaseLabel.LabelStyle labelPainter;
	private final FilterChain selection;
	private final LabelCollection layers = new LabelCollection();
	private final DimensionConverter density;
	/**
	 * Maps each node that has a non-empty resource list to its label; it is filled only by
	 * setViewStateResources.
	 */
	private final Map<ViewNodeInfo, BaseLabel> stateMap = new HashMap<>();
	private final SelectionAnimator fillOverlay;

	public StringsOverlayView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		setLayerType(View.LAYER_TYPE_HARDWARE, null);

		density = new DimensionConverter(context);

		// The fill paint and both stroke providers share this resolver, so fills and outlines pick
		// the same tint per node. Filtered nodes with a label get the resource tint, filtered
		// nodes without one get the variable tint, and all others get null.
		ColorResolver colorResolver = new ColorResolver() {
			final int resourceTint = ColorUtils.resolveColor(context, R.color.strings_overlay_resource_tint);
			final int variableTint = ColorUtils.resolveColor(context, R.color.strings_overlay_variable_tint);

			@Override
			public Integer resolveColor(Object forItem) {
				// Items passed in must be ViewNodeInfo, or this cast throws ClassCastException.
				return colorFor((ViewNodeInfo) forItem);
			}

			@Nullable
			public Integer colorFor(ViewNodeInfo node) {
				if (hasStateFor(node)) {
					return resourceTint;
				}
				if (isTextSelected(node)) {
					return variableTint;
				}
				return null;
			}
		};

		fillPainter = new SelectionAnimator.PaintHolder() {
			{
				paint = new TintablePaint(Paint.ANTI_ALIAS_FLAG);
				paint.setColor(ColorUtils.resolveColor(context, R.color.overlay_fill_selected));
				paint.setStyle(Paint.Style.FILL);
				paint.setColorResolver(colorResolver);
			}
		};

		labelPainter = new BaseLabel.LabelStyle() {
			{
				centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				centerPaint.setColor(ColorUtils.resolveColor(context, R.color.strings_overlay_text_selected));
				// density is assigned earlier in the constructor, so densityOf already returns a
				// converter here; building this style before that assignment would throw
				// NullPointerException.
				centerPaint.setTextSize(densityOf(StringsOverlayView.this).dpToPxRounded(12));
				centerPaint.setTextAlign(Paint.Align.LEFT);

				// Copies centerPaint so the secondary text shares its size, alignment and
				// antialiasing and differs only in color.
				textPaint = new Paint(centerPaint);
				textPaint.setColor(ColorUtils.resolveColor(context, R.color.strings_overlay_text_secondary_selected));

				backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
				backgroundPaint.setStyle(Paint.Style.FILL);
				backgroundPaint.setColor(ColorUtils.resolveColor(context, R.color.strings_overlay_text_bg_selected));

				cornerRadius = densityOf(StringsOverlayView.this).dpToPxRounded(8);
				offsetX = densityOf(StringsOverlayView.this).dpToPxRounded(4);
				offsetY = densityOf(StringsOverlayView.this).dpToPxRounded(1);
			}
		};

		// The chain starts with the Text filter; its source is set later from the hierarchy.
		selection = new FilterChain(TextPropertyFilters.Text);

		fillOverlay = new SelectionAnimator(fillPainter, this);
		getViewSelection().addListener(fillOverlay);

		strokeOverlay = new OverlayRenderer(
			new StrokeWidthPainter(context, ColorUtils.resolveColor(context, R.color.overlay_stroke), colorResolver),
			new OverlayRenderer.PatternPaintProvider(context, ColorUtils.resolveColor(context, R.color.overlay_stroke), colorResolver)
		);
	}

	static FilterChain selectionOf(StringsOverlayView stringsOverlayView) {
		return stringsOverlayView.selection;
	}

	static DimensionConverter densityOf(StringsOverlayView stringsOverlayView) {
		return stringsOverlayView.density;
	}

	protected boolean isTextSelected(ViewNodeInfo node) {
		return selection.matchesAll(node);
	}

	protected boolean hasStateFor(ViewNodeInfo node) {
		// A node counts as a resource match only if it passes the filter and also has a label.
		return selection.matchesAll(node) && stateMap.containsKey(node);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Nothing is drawn over super's content until a hierarchy is set.
		if (getViewHierarchy() != null) {
			// Label layout is refreshed before drawing, and labels are painted last so they sit
			// above fills and strokes.
			layers.update();
			fillOverlay.draw(canvas);
			strokeOverlay.draw(canvas);

			// Only filtered nodes that have a label get one drawn, in the filter's order.
			for (ViewNodeInfo item : (List<ViewNodeInfo>) selection.getFilteredItems()) {
				BaseLabel label = stateMap.get(item);
				if (label != null) {
					label.draw(canvas);
				}
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The label frame uses the view's position in its parent, not 0,0,w,h.
		layers.setFrame(getLeft(), getTop(), getRight(), getBottom());
	}

	public void setTextPropertyType(TextPropertyType type) {
		// The source is set again right after reset, then one filter for the given type is added;
		// with no hierarchy the source is null.
		selection.reset();
		selection.setSource(getViewHierarchy() == null ? null : getViewHierarchy().getVisibleNodesList());
		selection.addFilter(TextPropertyFilters.forType(type));
		invalidate();
	}

	@Override
	public void setViewHierarchy(ViewTree hierarchy) {
		super.setViewHierarchy(hierarchy);
		// Visible nodes are outlined and focusable nodes are passed as highlighted; a null
		// hierarchy passes null to both.
		strokeOverlay.setItems(hierarchy == null ? null : hierarchy.getVisibleNodesList());
		strokeOverlay.setHighlighted(hierarchy == null ? null : hierarchy.getFocusableNodes());

		selection.setSource(getViewHierarchy() != null ? getViewHierarchy().getVisibleNodesList() : null);

		invalidate();
	}

	public void setViewStateResources(Map<ViewNodeInfo, ResourceIdList> viewMatches) {
		// Replaces all labels, so nodes missing from the new map lose their old label.
		stateMap.clear();
		layers.clear();
		for (Map.Entry<ViewNodeInfo, ResourceIdList> entry : viewMatches.entrySet()) {
			ViewNodeInfo node = entry.getKey();
			ResourceIdList values = entry.getValue();

			// Nodes with null or empty lists get no label, so hasStateFor returns false for them.
			if (values == null || values.size() <= 0) {
				continue;
			}

			CloneLabel label = new CloneLabel(getContext(), labelPainter);
			label.setAnchorInRect(node.getBounds().transformedBounds, LabelGeometry.ANCHOR);
			label.setOriginFrom(LabelGeometry.ORIGIN);
			label.setItem(values, false);
			stateMap.put(node, label);
			layers.add(label);
		}
		layers.markDirty();

		invalidate();
	}

	public class StrokeWidthPainter extends OverlayRenderer.SolidPaintProvider {
		protected final DimensionConverter density;

		public StrokeWidthPainter(Context context, int strokeColor, ColorResolver colorResolver) {
			super(context, strokeColor, colorResolver);
			density = DimensionConverter.from(context);
		}

		@Override
		public Paint getStrokePaint(ViewNodeInfo item) {
			Paint p = super.getStrokePaint(item);
			if (p != null) {
				// Filtered nodes get a 2 dp outline; others get width 0, which Android draws as a
				// one-pixel hairline.
				boolean isSelected = selectionOf(StringsOverlayView.this).matchesAll(item);
				if (isSelected) {
					p.setStrokeWidth(density.dpToPx(2));
				} else {
					p.setStrokeWidth(0);
				}
			}
			return p;
		}
	}
}
