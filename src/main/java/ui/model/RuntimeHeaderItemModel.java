/*
 * Header row whose every instance has the same id and always matches in content. This makes the
 * list treat it as one unchanging item, and expansion changes reach the UI through the listener
 * instead.
 */
package ui.model;

import list.SectionedListAdapter;
import lombok.Data;

@Data
public class RuntimeHeaderItemModel implements SectionedListAdapter.ListItem {
    @Override
    public Class getItemClass() {
        return RuntimeHeaderItemModel.class;
    }

    @Override
    public boolean isSameContent(SectionedListAdapter.ListItem otherItem) {
        return otherItem instanceof RuntimeHeaderItemModel;
    }

    @Override
    public Object getItemId() {
        return RuntimeHeaderItemModel.class;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        if (null != changeListener) {
            changeListener.onChanged(this);
        }
    }

    private Listener changeListener;

    private boolean expanded;

    public static interface Listener {
        void onChanged(RuntimeHeaderItemModel item);
    }
}
