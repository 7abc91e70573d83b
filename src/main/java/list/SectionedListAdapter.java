/*
 * Builds a flat row list from two attribute sources, each under its own header, and keeps a
 * RecyclerView in step with it. Each change to expansion, pins, accent colour, source node or
 * mappings calls refresh, which rebuilds the whole list and lets DiffUtil turn the old and new
 * lists into item notifications. A collapsed section still lists the attributes that are in
 * selectedIds. View types are indexes into a class list grown on demand, and onCreateViewHolder
 * maps them back to a header holder or to a factory-made attribute view.
 */
package list;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import accessibility.FilteredAttributes;
import accessibility.ViewAttributes;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceIdList;

import com.jw.devassist.ui.properties.attributes.AttributePropertyViewFactory;
import com.jw.devassist.ui.views.ResourceExpandableHeaderView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ui.holders.AttributeViewHolder;
import ui.holders.HeaderViewHolder;
import ui.holders.ResourceHeaderViewHolder;
import ui.model.AttributeItemModel;
import ui.model.RuntimeHeaderItemModel;
import ui.model.SourceHeaderItemModel;

import view.accessibility.ViewNodeInfo;

/**
 * The element page's list: the runtime header and the runtime attributes, then the source header
 * with the layout variants and the source attributes. A collapsed section shows only its pinned
 * attributes. Each row type is the item class; attribute rows get the view that the factory picks
 * for their value type.
 */
public class SectionedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ViewAttributes runtimeAttributes;
    private final FilteredAttributes sourceAttributes;
    private final RuntimeHeaderItemModel runtimeHeader = new RuntimeHeaderItemModel();
    private final SourceHeaderItemModel sourceHeader = new SourceHeaderItemModel();
    /**
     * View-type registry: a row's view type is the index of its item class here; classes are
     * appended the first time they are seen and never removed, so a type number stays tied to one
     * class.
     */
    private final List<Class> itemClasses = new ArrayList<>();
    /**
     * Attributes pinned by the user; a pinned attribute stays listed when its section is
     * collapsed.
     */
    private final Set<Attribute> selectedIds = new HashSet<>();
    /**
     * Starts empty, so the first refresh diffs against nothing and reports every row as inserted.
     */
    private List<ListItem> items = Collections.emptyList();
    /**
     * Stays 0 until setMode; it is copied into each attribute row when refresh builds it.
     */
    private int accentColor;

    private ToggleListener toggleListener;
    private ResourceExpandableHeaderView.ExpandCollapseListener primaryHeaderListener;
    private ResourceExpandableHeaderView.ExpandCollapseListener secondaryHeaderListener;
    private ResourceExpandableHeaderView.ResourceSelectedListener headerCallback;

    public SectionedListAdapter(Context context, ViewAttributes runtimeAttributes, FilteredAttributes sourceAttributes) {
        this.context = context;
        this.runtimeAttributes = runtimeAttributes;
        this.sourceAttributes = sourceAttributes;
        // Runs after both sources are stored because refresh reads them.
        refresh();
    }

    /**
     * Rebuilds the rows and hands only the differences to the list.
     */
    private void refresh() {
        List<ListItem> newItems = new ArrayList<>();
        newItems.add(runtimeHeader);
        addAttributes(newItems, runtimeAttributes.getAttributes(), runtimeHeader.isExpanded());
        newItems.add(sourceHeader);
        addAttributes(newItems, sourceAttributes.getItems(), sourceHeader.isExpanded());

        List<ListItem> oldItems = items;
        DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Rows match by id, so getItemId must not return null: equals is called on the old
                // row's id.
                return oldItems.get(oldPosition).getItemId().equals(newItems.get(newPosition).getItemId());
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).isSameContent(newItems.get(newPosition));
            }
        });
        // items is swapped before dispatching so that any item count or bind the notifications
        // trigger already sees the new rows.
        items = newItems;
        diff.dispatchUpdatesTo(this);
    }

    private void addAttributes(List<ListItem> target, List values, boolean expanded) {
        // Positions count only the rows actually added and restart at 0 for each section: with
        // attributes A, B, C collapsed and only B pinned, B alone is added, at position 0.
        int position = 0;
        for (Object item : values) {
            // The list is raw, so an element that is not an AttributeValue fails here with a
            // ClassCastException.
            AttributeValue value = (AttributeValue) item;
            boolean pinned = selectedIds.contains(value.attribute);
            if (expanded || pinned) {
                target.add(new AttributeItemModel(value, accentColor, pinned, position++));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class itemClass = items.get(position).getItemClass();
        // Registering here is what makes onCreateViewHolder work, since RecyclerView asks for the
        // type of a position before creating a holder for it.
        if (!itemClasses.contains(itemClass)) {
            itemClasses.add(itemClass);
        }
        return itemClasses.indexOf(itemClass);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Class itemClass = itemClasses.get(viewType);
        if (itemClass == RuntimeHeaderItemModel.class) {
            return new HeaderViewHolder(this, parent);
        }
        if (itemClass == SourceHeaderItemModel.class) {
            return new ResourceHeaderViewHolder(this, parent);
        }
        // Any class other than the two header models is an attribute row's class, and the factory
        // builds the matching property view for it.
        return new AttributeViewHolder(this, AttributePropertyViewFactory.createView(context, itemClass));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // The holder type already fixes the row's model class, since both came from the same view
        // type, so these casts follow.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((RuntimeHeaderItemModel) item);
        } else if (holder instanceof ResourceHeaderViewHolder) {
            ((ResourceHeaderViewHolder) holder).bind((SourceHeaderItemModel) item);
        } else {
            ((AttributeViewHolder) holder).bind((AttributeItemModel) item);
        }
    }

    public ToggleListener getToggleListener() {
        return toggleListener;
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public ResourceExpandableHeaderView.ExpandCollapseListener getPrimaryHeaderListener() {
        return primaryHeaderListener;
    }

    public void setRuntimeHeaderListener(ResourceExpandableHeaderView.ExpandCollapseListener listener) {
        this.primaryHeaderListener = listener;
    }

    public ResourceExpandableHeaderView.ExpandCollapseListener getSecondaryHeaderListener() {
        return secondaryHeaderListener;
    }

    public void setSecondaryHeaderListener(ResourceExpandableHeaderView.ExpandCollapseListener listener) {
        this.secondaryHeaderListener = listener;
    }

    public ResourceExpandableHeaderView.ResourceSelectedListener getHeaderCallback() {
        return headerCallback;
    }

    public void setHeaderCallback(ResourceExpandableHeaderView.ResourceSelectedListener headerCallback) {
        this.headerCallback = headerCallback;
    }

    /**
     * Expands or collapses the runtime section.
     */
    public void setHeaderExpanded(boolean expanded) {
        runtimeHeader.setExpanded(expanded);
        refresh();
    }

    /**
     * Expands or collapses the source section.
     */
    public void setFooterVisible(boolean visible) {
        sourceHeader.setExpanded(visible);
        refresh();
    }

    /**
     * Colour of the pin marks and of the variants selector, the selected element's colour.
     */
    public void setMode(int accentColor) {
        this.accentColor = accentColor;
        // Existing rows get the colour only through refresh: they are rebuilt with the new value
        // and DiffUtil compares them by content.
        sourceHeader.setAccentColor(accentColor);
        refresh();
    }

    public void setResourceFilter(ViewNodeInfo node) {
        runtimeAttributes.setSource(node);
        refresh();
    }

    /**
     * The layout variants offered in the source header; null counts as none.
     */
    public void setSortOrder(ResourceIdList layouts) {
        sourceHeader.setResourceVariants(layouts != null ? layouts : ResourceIdList.empty());
    }

    public void setResourceMap(Map<Attribute, AttributeValue> resourceMap) {
        sourceAttributes.setMappings(resourceMap);
        refresh();
    }

    public void setSelectedIds(Set<Attribute> ids) {
        // Clearing first makes the given set replace the pins rather than add to them; its
        // elements are copied, so later changes to ids do not reach this adapter.
        selectedIds.clear();
        selectedIds.addAll(ids);
        refresh();
    }

    public void setItemSelected(Attribute attribute, boolean selected) {
        // Adding an attribute already pinned or removing one that is not leaves the set unchanged;
        // refresh still runs.
        if (selected) {
            selectedIds.add(attribute);
        } else {
            selectedIds.remove(attribute);
        }
        refresh();
    }

    public interface ToggleListener {
        void onPinToggled(AttributeValue item, boolean pinned);
    }

    /**
     * Row contract for the diff: getItemId says which rows are the same entry, isSameContent
     * whether a matched row must be rebound, and getItemClass picks its view type.
     */
    public interface ListItem {
        Class getItemClass();

        boolean isSameContent(ListItem otherItem);

        Object getItemId();
    }
}
