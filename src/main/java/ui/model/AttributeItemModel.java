/*
 * Immutable list row for one attribute value: its view class comes from the attribute's type, its
 * stable id from the attribute's key, and its content comparison from value, accent colour and
 * position.
 */
package ui.model;

import app.attribute.AttributeValue;
import list.SectionedListAdapter;
import lombok.NonNull;
import lombok.Value;

@Value
public class AttributeItemModel implements SectionedListAdapter.ListItem {

    /**
     * Lombok adds a null check for this field to the generated constructor.
     */
    @NonNull
    AttributeValue value;
    int accentColor;
    boolean pinned;
    int position;

    @Override
    public Class getItemClass() {
        return value.attribute.getType();
    }

    @Override
    public boolean isSameContent(SectionedListAdapter.ListItem otherItem) {
        if (otherItem instanceof AttributeItemModel) {
            AttributeItemModel other = (AttributeItemModel) otherItem;
            // pinned is not compared, so rows that differ only in pinned count as the same
            // content.
            if (value.equals(other.value) && accentColor == other.accentColor && position == other.position) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object getItemId() {
        return value.attribute.getKey();
    }
}
