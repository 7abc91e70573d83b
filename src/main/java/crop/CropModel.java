/*
 * Holds a crop rectangle together with the node it came from and three labels, and chooses which
 * label shows as the top edge. The source label is shown while the rect equals the node's
 * transformed bounds, and the default label otherwise. A model is built from a bare rect, from a
 * node, or by copying any FrameState. updateBounds repeats the label choice whenever the rect
 * changes. Equality and hashing cover bounds, target and all three labels.
 */
package crop;

import android.graphics.RectF;

import app.layout.FrameState;
import geometry.Label;
import view.accessibility.NodeLabel;
import view.accessibility.ViewNodeInfo;

import java.util.Objects;

public class CropModel implements FrameState
{
    /**
     * The rect is final and only ever changed in place with set(), and bounds is built once around
     * it, so getBounds returns the same Label object for the model's whole life.
     */
    private final RectF rect = new RectF();
    private final Label bounds = new Label(this.rect);

    /**
     * Null for models built from a bare rect; getItemBounds then returns null, so selectLabel
     * always picks the default label.
     */
    private ViewNodeInfo item;

    private NodeLabel cropLabel;
    private NodeLabel defaultLabel;
    private NodeLabel sourceLabel;

    public CropModel(RectF cropRect, NodeLabel sourceLabel, NodeLabel defaultLabel)
    {
        rect.set(cropRect);
        item = null;
        this.sourceLabel = sourceLabel;
        this.defaultLabel = defaultLabel != null ? defaultLabel : createCropLabel();
        // item is null here, so Objects.equals(rect, null) is false and cropLabel always starts as
        // the default label.
        cropLabel = selectLabel(cropRect, getItemBounds(item), this.sourceLabel, this.defaultLabel);
    }

    public CropModel(ViewNodeInfo item, NodeLabel sourceLabel, NodeLabel defaultLabel)
    {
        // item must be non-null because it is dereferenced at once. The rect starts as a copy of
        // the node's transformed bounds, so cropLabel initially resolves to the source label.
        rect.set(item.getBounds().transformedBounds);
        this.item = item;
        this.sourceLabel = sourceLabel != null ? sourceLabel : createContentLabel(item);
        this.defaultLabel = defaultLabel != null ? defaultLabel : createCropLabel();
        cropLabel = selectLabel(rect, getItemBounds(item), this.sourceLabel, this.defaultLabel);
    }

    public CropModel(final FrameState toCopy)
    {
        sourceLabel = NodeLabel.EMPTY;
        defaultLabel = NodeLabel.EMPTY;
        cropLabel = NodeLabel.EMPTY;
        // copyFrom overwrites all three labels, including with nulls if toCopy has them, and
        // dereferences toCopy, so a null argument throws.
        copyFrom(toCopy);
    }

    private static NodeLabel createCropLabel()
    {
        return NodeLabel.of("Crop");
    }

    private static NodeLabel createContentLabel(ViewNodeInfo item)
    {
        return NodeLabel.fromNode(item, false, false);
    }

    public static RectF getItemBounds(ViewNodeInfo item)
    {
        return item != null ? item.getBounds().transformedBounds : null;
    }

    // The source label applies only while the rect still matches the item's bounds.
    private static NodeLabel selectLabel(RectF rect, RectF itemRect, NodeLabel l1, NodeLabel l2)
    {
        // A null itemRect never equals the rect, which is how models without a node fall through
        // to l2.
        return Objects.equals(rect, itemRect)
                ? l1
                : l2;
    }

    @Override
    public float getHeight()
    {
        return rect.height();
    }

    @Override
    public Label getBounds()
    {
        return bounds;
    }

    @Override
    public float getWidth()
    {
        return rect.width();
    }

    @Override
    public ViewNodeInfo getTarget()
    {
        return item;
    }

    /**
     * Labels map to edges as left = default, top = crop, right = source, and copyFrom reads them
     * back with the same mapping, so a copy keeps each label in its slot.
     */
    @Override
    public NodeLabel getLeftEdge()
    {
        return defaultLabel;
    }

    @Override
    public NodeLabel getTopEdge()
    {
        return cropLabel;
    }

    @Override
    public NodeLabel getRightEdge()
    {
        return sourceLabel;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof CropModel)) return false;
        CropModel other = (CropModel) o;
        // canEqual lets a subclass refuse equality with a plain CropModel, so a.equals(b) and
        // b.equals(a) agree.
        if (!other.canEqual(this)) return false;

        Label thisBounds = getBounds();
        Label otherBounds = other.getBounds();
        if (thisBounds == null ? otherBounds != null : !thisBounds.equals(otherBounds)) return false;

        ViewNodeInfo thisTarget = getTarget();
        ViewNodeInfo otherTarget = other.getTarget();
        if (thisTarget == null ? otherTarget != null : !thisTarget.equals(otherTarget)) return false;

        NodeLabel thisRight = getRightEdge();
        NodeLabel otherRight = other.getRightEdge();
        if (thisRight == null ? otherRight != null : !thisRight.equals(otherRight)) return false;

        NodeLabel thisLeft = getLeftEdge();
        NodeLabel otherLeft = other.getLeftEdge();
        if (thisLeft == null ? otherLeft != null : !thisLeft.equals(otherLeft)) return false;

        NodeLabel thisTop = getTopEdge();
        NodeLabel otherTop = other.getTopEdge();
        if (thisTop == null ? otherTop != null : !thisTop.equals(otherTop)) return false;

        if (bounds == null ? other.bounds != null : !bounds.equals(other.bounds)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        int result = 1;
        Label thisBounds = getBounds();
        // Hashing uses the same fields as equals, with 59 as the multiplier and 43 for null, so
        // equal models hash alike.
        result = result * 59 + (thisBounds == null ? 43 : thisBounds.hashCode());
        ViewNodeInfo thisTarget = getTarget();
        result = result * 59 + (thisTarget == null ? 43 : thisTarget.hashCode());
        NodeLabel thisRight = getRightEdge();
        result = result * 59 + (thisRight == null ? 43 : thisRight.hashCode());
        NodeLabel thisLeft = getLeftEdge();
        result = result * 59 + (thisLeft == null ? 43 : thisLeft.hashCode());
        NodeLabel thisTop = getTopEdge();
        result = result * 59 + (thisTop == null ? 43 : thisTop.hashCode());
        result = result * 59 + (bounds == null ? 43 : bounds.hashCode());
        return result;
    }

    protected boolean canEqual(Object other)
    {
        return other instanceof CropModel;
    }

    /**
     * The coordinates are copied into this model's own rect, while the target and labels are
     * shared by reference. The crop label is taken as-is, not re-chosen.
     */
    public void copyFrom(final FrameState model)
    {
        rect.set(model.getBounds().rect());
        item = model.getTarget();

        sourceLabel = model.getRightEdge();
        defaultLabel = model.getLeftEdge();
        cropLabel = model.getTopEdge();
    }

    public void updateBounds(RectF bounds)
    {
        // Example: node bounds (0,0,100,50) resized to (0,0,80,50) switches cropLabel to the
        // default "Crop". Setting them back to (0,0,100,50) restores the source label.
        if (!this.rect.equals(bounds))
        {
            this.rect.set(bounds);
            cropLabel = selectLabel(bounds, getItemBounds(item), this.sourceLabel, this.defaultLabel);
        }
    }

    @Override
    public String toString()
    {
        // Shows the name of the current crop label.
        return getTopEdge().name;
    }
}
