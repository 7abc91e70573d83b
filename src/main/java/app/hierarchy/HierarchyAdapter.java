/*
 * Drives a RecyclerView that shows a view tree's visible nodes as indented rows, hides the
 * subtrees of nodes held in expandedElements, tracks one selected element and colors each row.
 * setViewHierarchy replaces the rows wholesale and calls notifyDataSetChanged. Expanding,
 * collapsing and selecting instead rebuild the rows through updateItems, which diffs the old rows
 * against the new ones by identity and dispatches only the changes. Row holders call back into the
 * adapter for indent, color, selection, highlight and collapse state. Because those calls read the
 * adapter's current fields, a rebind always reflects the latest state.
 */
package app.hierarchy;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.CheckableImageButton;
import com.jw.devassist.ui.properties.adapters.PropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import com.jw.devassist.ui.views.ElementPathView;

import app.dimens.DimensionConverter;
import app.layout2.ElementStyle;
import ui.hierarchy.HierarchyView;
import app.paint.ColorResolver;
import androidx.appcompat.content.res.AppCompatResources;
import app.selection.SelectionModel;
import app.selection.SelectionSource;
import app.util2.ColorUtils;

import view.accessibility.ViewNode;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HierarchyAdapter extends RecyclerView.Adapter implements HierarchyView{

    /**
     * This mutable static dp value is read once in each constructor, so changing it only affects
     * adapters created afterwards.
     */
    public static int indentSize = 4;

    private ViewTree hierarchy;
    /**
     * Compared by identity in isSelected. setViewHierarchy clears it when its node leaves the
     * visible list.
     */
    private ViewNodeInfo selectedElement;
    private ViewNodeInfo pendingElement;
    /**
     * Visible rows: the hierarchy's nodes without those below a node in {@link #expandedElements}.
     */
    private final List<ViewNode> items             = new ArrayList<>();

    /**
     * The previous rows, only filled while computing the diff in {@link #updateItems()}.
     */
    private final List<ViewNode> previousItems     = new ArrayList<>();
    /**
     * A node in this set has every descendant hidden, while the node itself stays visible.
     * isCollapsed returns true for nodes that are absent from it.
     */
    private final Set<ViewNode>  expandedElements  = new HashSet<>();

    private final SelectionModel                           viewSelection             = new SelectionModel();

    private       Map<ViewNodeInfo, ElementStyle>           resourceSelections        = Collections.emptyMap();
    private       ColorResolver                       colorProvider             = ColorResolver.ColorResolvers.noColorResolver();
    private final RecyclerView                             recyclerView;
    /**
     * Pixel width of one depth level, converted from indentSize dp and rounded.
     */
    private final int                                      indentPx;

    public HierarchyAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        DimensionConverter dimens = new DimensionConverter(recyclerView.getContext());

        indentPx = dimens.dpToPxRounded(indentSize);
    }


    /**
     * Expands or collapses the element at the given position, together with its descendants.
     *
     * @param position of the element
     */
    protected void setExpandedAt(int position, boolean expanded) {
        ViewNodeInfo element = getElementAt(position);
        if (element != null) {
            // A true request applies only to a node that is in the set. Removing the node and its
            // descendants from the set makes its whole subtree visible again.
            if (expanded && !isCollapsed(element)) {
                expandedElements.remove(element);
                removeDescendants(expandedElements, element);
                // Rebinds this row so its expand button shows the new state. The diff below
                // reports matched rows as unchanged and would not rebind it.
                notifyItemChanged(position);
            } else if (!expanded && isCollapsed(element)) {
                expandedElements.add(element);
                collectDescendants(expandedElements, element);
                notifyItemChanged(position);
            } else {
                // The requested state already holds, so the method returns without rebuilding the
                // rows.
                return;
            }

            updateItems();
        }
    }

    /**
     * Removes the descendants of parent from nodes.
     * <p>
     * NB this does not remove the parent itself.
     *
     * @param nodes  set to remove the descendants from
     * @param parent starting ancestor node (exclusive)
     */
    protected void removeDescendants(Set<ViewNode> nodes, ViewNode parent) {
        // Remove the children, recursing into each child that was present
        for (ViewNode child : (List<ViewNode>) parent.getChildren()) {
            // remove returns true only for a child that was present, so the recursion descends
            // only through present children. Deeper members under an absent child are left for the
            // sweep below.
            if (nodes.remove(child)) {
                removeDescendants(nodes, child);
            }
        }

        // Then remove any remaining node that has parent as an ancestor
        Iterator<ViewNode> descendantIter = nodes.iterator();

        // For each remaining node, the loop climbs its parent chain and drops the node once parent
        // is found. This catches descendants whose intermediate ancestors were not in the set.
        while (descendantIter.hasNext()) {
            ViewNode descendant = descendantIter.next();

            ViewNode curParent = descendant.getParent();
            descendant_hunt:
            while (curParent != null) {
                if (curParent == parent) {
                    descendantIter.remove();
                    // Stops climbing right after removal, because the iterator may remove each
                    // node only once.
                    break descendant_hunt;
                }

                curParent = curParent.getParent();
            }
        }
    }

    /**
     * Adds the descendants of parent to nodes, recursing into each child that was newly added.
     */
    protected void collectDescendants(Set<ViewNode> nodes, ViewNode parent) {
        for (ViewNode node : (List<ViewNode>) parent.getChildren()) {
            // add returns false for a node already in the set, and the descent into that node's
            // subtree stops there.
            if (nodes.add(node)) {
                collectDescendants(nodes, node);
            }
        }
    }


    protected int getIndentPx() {
        return indentPx;
    }


    protected int getColorFor(ViewNodeInfo element) {
        // The value is unboxed on return, so a null from the resolver throws NullPointerException.
        Integer color = colorProvider.resolveColor(element);
        return color;
    }

    /**
     * Determine the currently selected index
     *
     * @return the position of the selected element, or -1
     */
    public int indexOfSelected() {
        // List.indexOf yields -1 when nothing is selected or the selected node is not a visible
        // row.
        return indexOfElement(this.selectedElement);
    }

    /**
     * Find the index of the given node
     *
     * @param node to find
     */
    public int indexOfElement(ViewNode node) {
        return items.indexOf(node);
    }


    protected boolean isValidPosition(int position) {
        return position >= 0 && position < items.size();
    }

    /**
     * The element at the position, or null when the position is out of range or the row is not
     * a {@link ViewNodeInfo}.
     *
     * @see #getItemViewType(int)
     */
    public ViewNodeInfo getElementAt(int position) {
        if (isValidPosition(position)) {

            ViewNode node = items.get(position);
            // Rows that are ViewNode but not ViewNodeInfo give null here. For those rows
            // getItemViewType returns -1 and no holder type exists.
            if (node instanceof ViewNodeInfo) {
                return (ViewNodeInfo) node;
            }

            return null;
        }
        return null;
    }

    public boolean isHighlighted(ViewNodeInfo element) {
        ViewTree hierarchy = this.hierarchy;
        // The result is false whenever no hierarchy is set. Otherwise it tells whether element is
        // an ancestor of the selected element.
        return hierarchy != null && hierarchy.isAncestorOf(element, selectedElement);
    }

    public boolean isCollapsed(ViewNodeInfo element) {
        return !expandedElements.contains(element);
    }

    public boolean isSelected(ViewNodeInfo element) {
        ViewNodeInfo selectedElement = this.selectedElement;
        return selectedElement != null && selectedElement == element;
    }

    protected ElementStyle getResourceSelection(ViewNodeInfo element) {
        return resourceSelections.get(element);
    }

    protected void refreshRange(int startPosition) {
        // Ancestor rows must be rebound as well, because isHighlighted depends on the selected
        // element's ancestry. Their backgrounds change with the selection.
        notifyItemChanged(startPosition);

        // Also refresh every ancestor row
        ViewNodeInfo ancestor = getElementAt(startPosition);
        // Climbs through getParent and notifies each ancestor's row. The loop ends once getParent
        // returns null.
        while (ancestor != null) {
            ancestor = ancestor.getParent();
            int ancestorPos = indexOfElement(ancestor);
            notifyItemChanged(ancestorPos);
        }
    }

    /**
     * Removes every node that has an ancestor in {@link #expandedElements}.
     */
    protected void removeCollapsedDescendants(Collection<ViewNode> nodes) {
        Iterator<ViewNode> nodeIter = nodes.iterator();

        // A single ancestor in the set is enough to drop a row. A node that is itself in the set
        // is kept. For example, if A is in the set and B is A's child and C is B's child, then B
        // and C are removed and A stays.
        while (nodeIter.hasNext()) {
            ViewNode curNode = nodeIter.next();

            ViewNode curParent = curNode.getParent();
            descendant_ancestor_hunt:
            while (curParent != null) {
                if (expandedElements.contains(curParent)) {
                    nodeIter.remove();
                    break descendant_ancestor_hunt;
                }
                curParent = curParent.getParent();
            }
        }
    }


    public void setResourceSelections(Map<ViewNodeInfo, ElementStyle> resourceSelections) {
        // Passing the same map instance returns early, so a map changed in place triggers no
        // rebinds.
        if (this.resourceSelections == resourceSelections) {
            return;
        }

        // Refresh the rows of the previous selections
        for (ViewNode element : this.resourceSelections.keySet()) {
            int position = indexOfElement(element);
            // Keys that are not visible rows give -1 and are skipped.
            if (isValidPosition(position)) {
                notifyItemChanged(position);
            }
        }

        this.resourceSelections = resourceSelections;
        // Refresh the rows of the new selections
        for (ViewNode element : resourceSelections.keySet()) {
            int position = indexOfElement(element);
            if (isValidPosition(position)) {
                notifyItemChanged(position);
            }
        }
    }


    public void setColorProvider(ColorResolver colorProvider) {
        // Does not notify, so rows keep their old colors until they are rebound.
        this.colorProvider = colorProvider;
    }

    protected void updateItems() {
        ViewTree hierarchy = this.hierarchy;
        // The rows are rebuilt from the hierarchy's full visible list and filtered afterwards, not
        // edited in place.
        List<ViewNode> visibleNodes = hierarchy != null ? hierarchy.getVisibleNodesList() : Collections.<ViewNode>emptyList();

        // Keep the current rows for the diff, then refill from the hierarchy
        previousItems.clear();
        // The old rows are copied first because items is cleared next, and the diff needs both
        // lists.
        previousItems.addAll(items);
        items.clear();
        items.addAll(visibleNodes);

        removeCollapsedDescendants(items);

        // calculateDiff runs synchronously and reads both lists here, before previousItems is
        // cleared.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ElementDiffCallback(previousItems, items));

        previousItems.clear();

        // Sends inserts, removals and moves to this adapter, so only the changed positions are
        // updated instead of the whole list.
        result.dispatchUpdatesTo(this);
    }


    /**
     * Rows match only when they are the same instance, for both the item and the content checks.
     */
    protected static class ElementDiffCallback extends DiffUtil.Callback {

        /**
         * The callback keeps references rather than copies, so neither list may change until
         * calculateDiff returns.
         */
        private final List<ViewNode> oldItems;
        private final List<ViewNode> newItems;

        public ElementDiffCallback(List<ViewNode> oldItems, List<ViewNode> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Identity test, so an equal but distinct node counts as a different row.
            return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // This uses the same test as areItemsTheSame, so a matched row is never reported as
            // changed. Content changes therefore need separate notifyItemChanged calls.
            return oldItems.get(oldItemPosition) == newItems.get(newItemPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns 0 for ViewNodeInfo rows and -1 for any other ViewNode, and onCreateViewHolder
        // throws an Error for -1.
        ViewNode element = items.get(position);
        if (element instanceof ViewNodeInfo) {
            return 0;
        } else {
            return -1;
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewNodeInfo element = getElementAt(position);

        if (element != null) {
            // Holders come only from view type 0, which always builds an ElementViewHolder.
            ElementViewHolder elementHolder = (ElementViewHolder) holder;
            elementHolder.bind(element);
        } else {
            throw new Error("Not implemented case: " + holder.getItemViewType());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0: {
                return new ElementViewHolder(parent, this);
            }
            default: {
                throw new Error("Not implemented case: " + viewType);
            }
        }
    }

    @Override
    public SelectionSource getViewSelection() {
        // Listeners registered on this model hear every selection change made through
        // setSelectedView.
        return viewSelection;
    }



    /**
     * Selects the element, first expanding its collapsed ancestors, refreshes the affected rows,
     * scrolls to it and notifies the selection listeners.
     */
    @Override
    public void setSelectedView(ViewNodeInfo element) {
        // Runs before any position is read, because removing ancestors from the set can add rows
        // and shift positions. A hidden target would otherwise give -1.
        collapseAncestors(element);

        // Reselecting the same element may still reveal it, but it skips the refresh, scroll and
        // notification.
        if (element != selectedElement) {
            // The old position is read before the field changes, because indexOfSelected reads
            // selectedElement.
            int originalSelectedPosition = indexOfSelected();
            int selectedPosition = indexOfElement(element);

            selectedElement = element;

            // Rebinds the old row and its ancestors to drop their selection styling. The position
            // is -1 when nothing was selected or the old element is no longer visible.
            if (isValidPosition(originalSelectedPosition)) {
                refreshRange(originalSelectedPosition);
            }

            if (isValidPosition(selectedPosition)) {
                refreshRange(selectedPosition);

                // Scrolls only when the new element is a visible row.
                recyclerView.scrollToPosition(selectedPosition);
            }

            // Listeners are notified after the rows are refreshed, and they are notified even when
            // element is null.
            viewSelection.setSelectedView(selectedElement);
        }
    }

    public void collapseAncestors(ViewNodeInfo element) {
        if (element != null) {
            boolean changed = false;

            // Removes each ancestor from the set so that the element's row becomes visible. The
            // element itself is left unchanged.
            ViewNodeInfo ancestor = element.getParent();
            while (ancestor != null) {
                if (expandedElements.remove(ancestor)) {
                    changed = true;
                }

                ancestor = ancestor.getParent();
            }

            // Rebuilds the rows only when the set actually changed, which avoids a diff pass when
            // the element was already visible.
            if (changed) {
                updateItems();
            }
        }
    }

    @Override
    public void setViewHierarchy(ViewTree hierarchy) {
        boolean hierarchyChanged = false;

        // This is a reference comparison. The same tree object with new contents is caught by the
        // list comparison below.
        if (this.hierarchy != hierarchy) {
            this.hierarchy = hierarchy;
            hierarchyChanged = true;
        }

        boolean itemsChanged = false;

        List<ViewNode> viewNodeList = this.hierarchy != null ? this.hierarchy.getVisibleNodesList() : Collections.<ViewNode>emptyList();
        // List.equals compares element by element, so an identical visible list leaves the rows,
        // selection and set untouched.
        if (!viewNodeList.equals(items)) {
            this.items.clear();
            this.items.addAll(viewNodeList);


            // Only the field is cleared here, and viewSelection keeps its current value.
            if (!items.contains(selectedElement)) {
                selectedElement = null;
            }

            if (!items.contains(pendingElement)) {
                pendingElement = null;
            }

            // Runs on the unfiltered list, so set entries for nodes inside hidden subtrees are
            // kept.
            expandedElements.retainAll(items);

            removeCollapsedDescendants(items);

            itemsChanged = true;
        }

        if (itemsChanged || hierarchyChanged) {
            // Triggers a full refresh without item animations, so any position held from before
            // this call is stale.
            notifyDataSetChanged();
        }
    }


    /**
     * Row holder that shows one ViewNodeInfo. Its views are looked up once at creation and
     * refilled on each bind, because holders are reused for different rows.
     */
    public static class ElementViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        protected HierarchyAdapter adapter;

        protected ViewNodeInfo element;
        protected final ColorStateList highlightTint;
        protected Drawable               expandIcon;

        protected View                              contentView;

        protected View                              depthView;

        protected ElementPathView     pathView;

        protected ImageView                         iconView;
        protected CheckableImageButton expandButton;
        protected ResourceSelectionPropertyView     resourceView;
        protected ResourceSelectionPropertyAdapter  resourceAdapter;
        protected ColorDrawable                     backgroundColor;
        protected android.graphics.drawable.RippleDrawable          rippleDrawable;

        protected Rect contentPadding = new Rect();

        public ElementViewHolder(ViewGroup parent, HierarchyAdapter adapter) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.hierarchy_item, parent, false));

            this.adapter = adapter;

            contentView = itemView.findViewById(R.id.elementContent);

            // Save the existing padding, then re-apply when binding
            contentPadding.left = contentView.getPaddingLeft();
            contentPadding.top = contentView.getPaddingTop();
            contentPadding.right = contentView.getPaddingRight();
            contentPadding.bottom = contentView.getPaddingBottom();

            depthView = itemView.findViewById(R.id.elementDepthView);

            pathView = itemView.findViewById(R.id.elementPathView);

            iconView = itemView.findViewById(R.id.elementIconView);

            expandButton = itemView.findViewById(R.id.expandButton);
            // The holder handles both the row click and the button click, and onClick tells them
            // apart by the view.
            expandButton.setOnClickListener(this);

            resourceView = itemView.findViewById(R.id.layoutResourceVariantsView);

            resourceAdapter = new ResourceSelectionPropertyAdapter(parent.getContext());
            resourceView.setAdapter((PropertyAdapter) resourceAdapter);


            final TypedValue highlightTintAttr = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(android.R.attr.colorControlHighlight, highlightTintAttr, true);
            highlightTint = AppCompatResources.getColorStateList(itemView.getContext(), highlightTintAttr.resourceId);
            // 0xffffff has zero alpha, so this base layer stays transparent until updateBackground
            // sets a color.
            backgroundColor = new ColorDrawable(0xffffff);
            // rect_white is the ripple's mask
            rippleDrawable  = new RippleDrawable(highlightTint, backgroundColor, AppCompatResources.getDrawable(itemView.getContext(), R.drawable.rect_white));
            itemView.setBackground(rippleDrawable);
            itemView.setOnClickListener(this);

            // Used only as the icon for elements that are also app.nodetree.ViewNode.
            expandIcon = AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ic_accessibility_black_24dp);
        }

        private void updateBackground(ViewNodeInfo element) {
            int color = adapter.getColorFor(element);

            // Tints the resource view only when bind has made it visible, so bind must set
            // visibility before this runs.
            if (resourceView.getVisibility() == View.VISIBLE) {
                resourceView.setBackgroundTintList(ColorStateList.valueOf(color));
            }

            // Set on every bind, since holders are reused
            if (itemView.isSelected()) {
                backgroundColor.setColor(color);
                depthView.setBackgroundColor(color);
            } else if (adapter.isHighlighted(element)) {
                // Ancestors of the selected row get an alpha of 0x22, which is 34/255 or about 13%
                // opacity, behind a full-color depth stripe.
                backgroundColor.setColor(ColorUtils.withAlpha(0x22, color));
                depthView.setBackgroundColor(color);
            } else {
                backgroundColor.setColor(0xffffff);
                // Ordinary rows keep a transparent background and get a depth stripe with alpha
                // 0x44, which is 68/255 or about 27% opacity.
                depthView.setBackgroundColor(ColorUtils.withAlpha(0x44, color));
            }
        }

        private void updateSelection(ViewNodeInfo element) {
            boolean selected = adapter.isSelected(element);

            itemView.setSelected(selected);
        }

        public void bind(ViewNodeInfo element) {
            this.element = element;

            // Indent by depth
            int indent = element.getDepth() * adapter.getIndentPx();

            // Start from the saved padding so the indent doesn't accumulate on reused holders
            contentView.setPadding(contentPadding.left + indent
                    , contentPadding.top
                    , contentPadding.right
                    , contentPadding.bottom
            );

            // Each bind replaces all displayed content, so nothing from the holder's previous row
            // survives.
            pathView.setElement(element);

            // Checks app.nodetree.ViewNode, which is a different type from the
            // view.accessibility.ViewNode used for the rows.
            if (element instanceof app.nodetree.ViewNode) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(expandIcon);
            } else {
                iconView.setVisibility(View.GONE);
                iconView.setImageDrawable(null);
            }

            ElementStyle resourceSelection = adapter.getResourceSelection(element);
            if (resourceSelection == null) {
                resourceView.setVisibility(View.GONE);
                // Clearing the data keeps a reused holder from showing the variants of an earlier
                // row.
                resourceAdapter.setData(null);
            } else {
                resourceView.setVisibility(View.VISIBLE);
                resourceAdapter.setData(resourceSelection.getResourceVariants());
            }


            // Leaf nodes hide the button, and the checked state is set only when the button is
            // shown.
            expandButton.setVisibility(element.getChildren().isEmpty() ? View.GONE : View.VISIBLE);

            if (expandButton.getVisibility() == View.VISIBLE) {
                // Checked means isCollapsed is true, which means the node is absent from the set
                // and its children are shown.
                expandButton.setChecked(adapter.isCollapsed(element));
            }

            // Must run before updateBackground, which reads the selected state set here.
            updateSelection(element);
            updateBackground(element);
        }

        @Override
        public void onClick(View v) {
            if (v == itemView) {

                // The adapter updates the selection, refreshes the affected rows, scrolls and
                // notifies listeners.
                adapter.setSelectedView(element);
            } else if (v == expandButton) {
                // Toggles first so that isChecked carries the requested state, where checked asks
                // for the subtree to be shown.
                expandButton.toggle();

                // getAdapterPosition can return -1 during layout changes. getElementAt then
                // returns null and nothing happens.
                adapter.setExpandedAt(getAdapterPosition(), expandButton.isChecked());
            }
        }
    }
}
