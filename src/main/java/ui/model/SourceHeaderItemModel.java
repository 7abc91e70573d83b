/*
 * Header row whose every instance has the same id and always matches in content. Changes to
 * expansion, accent colour or resource variants are therefore pushed through the change listener
 * rather than found by list diffing. The setters for these three fields notify the listener; the
 * @Data setter for the listener itself does not.
 */
package ui.model;

import app.resources2.ResourceIdList;
import list.SectionedListAdapter;
import lombok.Data;

@Data
public class SourceHeaderItemModel implements SectionedListAdapter.ListItem {
    @Override
    public Class getItemClass() {
        return SourceHeaderItemModel.class;
    }

    @Override
    public boolean isSameContent(SectionedListAdapter.ListItem otherItem) {
        return otherItem instanceof SourceHeaderItemModel;
    }

    @Override
    public Object getItemId() {
        return SourceHeaderItemModel.class;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (null != changeListener) {
            changeListener.onChanged(this);
        }
    }

    public ResourceIdList getResourceVariants() {
        return resourceVariants;
    }

    public void setResourceVariants(ResourceIdList resourceVariants) {
        this.resourceVariants = resourceVariants;
        if (null != changeListener) {
            changeListener.onChanged(this);
        }
    }

    private Listener changeListener;

    private boolean expanded;

    private int accentColor;

    /**
     * Starts as an empty list, so getResourceVariants does not return null before the first set.
     */
    private ResourceIdList resourceVariants = ResourceIdList.empty();

    public static interface Listener {
        void onChanged(SourceHeaderItemModel item);
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
        if (null != changeListener) {
            changeListener.onChanged(this);
        }
    }
}
