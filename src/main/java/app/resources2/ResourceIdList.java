/*
 * Keeps an unmodifiable list of ResourceId candidates and a selected position, index, which starts
 * at 0. getSelected falls back to the first element when the index is out of range and to null
 * when the list is empty. getSelectedIndex reports -1 for an out-of-range index, and equals and
 * hashCode combine that value with the list contents.
 */
package app.resources2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ResourceIdList {

    private int index;

    private final List<ResourceId> ids;

    public ResourceIdList(List<ResourceId> ids) {
        // The unmodifiable wrapper is a view, so later changes to the passed list still show
        // through.
        this.ids = Collections.unmodifiableList(ids);
    }

    public ResourceIdList(ResourceId... ids) {
        // Arrays.asList is backed by the varargs array, which the wrapper then views.
        this(Arrays.asList(ids));
    }

    public static ResourceIdList empty() {
        return new ResourceIdList(Collections.<ResourceId>emptyList());
    }

    /**
     * equals calls this on the other object, so a subclass can override it to refuse equality with
     * plain lists.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ResourceIdList;
    }

    public ResourceId getSelected() {
        // With index 0 a list of three returns its first element, and an empty list returns null.
        if (index >= 0 && index < ids.size()) {
            return ids.get(index);
        } else if (!ids.isEmpty()) {
            return ids.get(0);
        } else {
            return null;
        }
    }

    public int getSelectedIndex() {
        if (index >= 0 && index < ids.size())
            return index;
        else
            return -1;
    }

    public List<ResourceId> getIds() {
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ResourceIdList)) return false;
        final ResourceIdList that = (ResourceIdList) o;
        if (!that.canEqual(this)) return false;
        if (this.getSelectedIndex() != that.getSelectedIndex()) return false;
        final Object this$ids = this.getIds();
        final Object that$ids = that.getIds();
        if (this$ids == null ? that$ids != null : !this$ids.equals(that$ids))
            return false;
        return true;
    }

    public boolean isEmpty() {
        return ids.isEmpty();
    }

    public int size() {
        return ids.size();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getSelectedIndex();
        final Object $ids = this.getIds();
        result = result * PRIME + ($ids == null ? 43 : $ids.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return ids.toString();
    }
}
