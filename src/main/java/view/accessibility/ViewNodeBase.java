/*
 * Base class for captured view nodes: subclasses fill the protected fields, and this class answers
 * the ViewNodeInfo getters from them. addChild and replaceChild keep the parent links and start
 * and end indexes, and mark the moved nodes so their index and depth are worked out again. Index,
 * depth and absolute elevation are computed lazily on the first read and cached behind dirty
 * flags.
 */
package view.accessibility;

import app.resources2.ResourceId;

import java.util.LinkedList;
import java.util.List;

public abstract class ViewNodeBase implements ViewNodeInfo {

    /**
     * The node's geometry, fixed at construction.
     */
    private final ViewTransform bounds;
    /**
     * Starts as ResourceId.EMPTY rather than null, so getPackageName, getWindowId and toString can
     * read it before a subclass sets it.
     */
    protected ResourceId source = ResourceId.EMPTY;

    protected Integer viewId;
    protected int visibility;
    protected Float elevation;
    protected Float alpha;
    protected Integer textStyle;
    protected Float textSize;
    protected boolean clickable;
    protected int scrollX, scrollY;
    protected int[] textLineCharOffsets, textLineBaselines;
    protected boolean focusable;
    protected boolean longClickable;
    protected boolean enabled;
    protected boolean focused;
    protected String resourceName;
    protected CharSequence contentDescription;
    protected CharSequence text;
    protected CharSequence hintText;
    protected String className;
    protected Integer textColor;
    protected boolean checkable;
    protected boolean checked;
    protected boolean selected;
    /**
     * The start and end positions given when the node was attached to its parent;
     * START_INDEX_ORDER sorts on the start value.
     */
    protected Integer startIndex;
    protected Integer endIndex;
    protected Integer textBackgroundColor;

    /**
     * Owned by this node; addChild and replaceChild are the paths that also fix up parent links
     * and dirty flags.
     */
    private final List<ViewNodeInfo> children = new LinkedList<>();
    protected ViewNodeBase parent;
    private Float absoluteElevationCache;
    /**
     * Each dirty flag starts true, so the first read of the matching value computes it.
     */
    private boolean absoluteElevationDirty = true;
    private int depth;
    private boolean depthDirty = true;
    protected int indexInParent;
    private boolean indexDirty = true;


    protected ViewNodeBase(ViewTransform bounds) {
        this.bounds = bounds;
    }

    @Override public String getPackageName() {
        return source.getPackageName();
    }

    @Override
    public Integer getTextStyle() {
        return textStyle;
    }

    @Override
    public ViewTransform getBounds() {
        return bounds;
    }

    /**
     * Appends without checking whether the child already has another parent; the child's index and
     * depth are recomputed on their next read.
     */
    public void addChild(Integer startIndex, Integer endIndex, ViewNodeBase child) {
        child.parent = this;
        child.indexDirty = true;
        child.depthDirty = true;
        child.startIndex = startIndex;
        child.endIndex = endIndex;
        this.children.add(child);
    }

    /**
     * List.get throws when index is outside the list. The removed node loses its parent, so its
     * depth reads 0 and its index reads 0 once recomputed.
     */
    public void replaceChild(int index, Integer startIndex, Integer endIndex, ViewNodeBase child) {
        ViewNodeBase removed = (ViewNodeBase)this.children.get(index);
        removed.parent = null;
        removed.indexDirty = true;
        removed.depthDirty = true;
        child.parent = this;
        child.indexDirty = true;
        child.depthDirty = true;
        child.startIndex = startIndex;
        child.endIndex = endIndex;
        this.children.set(index, child);
    }

    @Override
    public ViewNodeInfo getParent() {
        return parent;
    }

    @Override
    public List<ViewNodeInfo> getChildren() {
        // Returns the live list, so changes made through it skip the parent and dirty-flag
        // handling of addChild and replaceChild.
        return children;
    }

    @Override
    public int getIndexInParent() {
        // The index comes from indexOf on the parent's linked list, a linear scan, so it is cached
        // until the node is moved again.
        if (indexDirty) {
            indexDirty = false;
            indexInParent = ViewNode.computeIndexInParent(this);
        }
        return indexInParent;
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    @Override
    public boolean isFocusable() {
        return focusable;
    }

    @Override
    public boolean isLongClickable() {
        return longClickable;
    }

    @Override
    public Integer getStartIndex() {
        return startIndex;
    }

    @Override
    public boolean isCheckable() {
        return checkable;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public Integer getTextColor() {
        return textColor;
    }

    @Override
    public int getWindowId() {
        // The window id is the source's id.
        return source.getId();
    }

    @Override
    public CharSequence getContentDescription() {
        return contentDescription;
    }

    /** Own elevation plus the elevations of all ancestors that have one; null when this node has none. */
    @Override
    public Float getAbsoluteElevation() {
        // Computed on the first call and then cached, because this flag is not set again here.
        // Example: own 1.5 with ancestor elevations 2 and null gives 3.5.
        if (absoluteElevationDirty) {
            absoluteElevationDirty = false;
            absoluteElevationCache = elevation;
            if (absoluteElevationCache != null) {
                ViewNodeInfo node = this;
                while ((node = node.getParent()) != null) {
                    if (node.getElevation() != null) {
                        absoluteElevationCache += node.getElevation();
                    }
                }
            }
        }
        return absoluteElevationCache;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public String getClassName() {
        return className;
    }

    @Override
    public Float getTextSize() {
        return textSize;
    }

    @Override
    public int getDepth() {
        // Depth walks every ancestor, so it is cached until addChild or replaceChild marks this
        // node.
        if (depthDirty) {
            depthDirty = false;
            depth = ViewNode.computeDepth(this);
        }
        return depth;
    }

    @Override
    public CharSequence getText() {
        return text;
    }

    @Override
    public Float getElevation() {
        return elevation;
    }

    @Override
    public String toString() {
        // Example: package "pkg", class "Button", type "id" and entry "ok" give
        // "pkg/Button/id:ok"; with no package and no type only the class name remains.
        return new StringBuilder()
                .append(source.getPackageName() != null ? source.getPackageName() + "/" : "")
                .append(className)
                .append(source.getTypeName() != null ? "/" + source.getTypeName() + ":" + source.getEntryName() : "")
                .toString();
    }

    @Override
    public ResourceId getSource() {
        return source;
    }

    @Override
    public Integer getViewId() {
        return viewId;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }

    @Override
    public Float getAlpha() {
        return alpha;
    }

    @Override
    public CharSequence getHintText() {
        return hintText;
    }

    @Override
    public int getVisibility() {
        return visibility;
    }
}
