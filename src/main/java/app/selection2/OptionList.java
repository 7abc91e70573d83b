/*
 * Ordered key/value options with an optional selected position. They are stored as two parallel
 * lists that add, clear and setPairs change together, along with a separate size counter. Callers
 * read the lists through unmodifiable views, look up positions by key, and select by position or
 * key. A selected index of -1, or any index outside 0..size-1, means nothing is selected. Equality
 * and hash code cover size, selection, keys and values.
 */
package app.selection2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OptionList
{

    private final List<Object> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private final List<Object> keysView;
    private final List<Object> valuesView;
    private int size = 0;
    /**
     * A value of -1 means no selection. The value is stored unchecked, so hasSelection, not this
     * field, decides whether it is usable.
     */
    private int selectedIndex = -1;

    public OptionList(Pair... pairs)
    {
        keysView = Collections.unmodifiableList(keys);
        valuesView = Collections.unmodifiableList(values);
        // Calling with no pairs gives an empty array, so the list starts empty.
        setPairs(Arrays.asList(pairs));
    }

    public void add(Object key, Object value)
    {
        keys.add(key);
        values.add(value);
        size++;
    }

    public void add(Pair pair)
    {
        add(pair.first, pair.second);
    }

    protected boolean canEqual(Object other)
    {
        return other instanceof OptionList;
    }

    public void clear()
    {
        keys.clear();
        values.clear();
        // selectedIndex is left as it is. After clearing, hasSelection is false until size again
        // exceeds that index.
        size = 0;
    }

    public int indexOf(Object key)
    {
        // Matches with equals and returns the first position, or -1 if absent. With duplicate
        // keys, only the first can be selected by key.
        return keys.indexOf(key);
    }

    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof OptionList)) return false;
        OptionList other = (OptionList) o;
        if (!other.canEqual((Object) this)) return false;
        if (size != other.size) return false;
        if (getSelectedPosition() != other.getSelectedPosition()) return false;
        Object this$keys = getKeys();
        Object other$keys = other.getKeys();
        if (this$keys == null ? other$keys != null : !this$keys.equals(other$keys)) return false;
        Object this$values = getValuesView();
        Object other$values = other.getValuesView();
        if (this$values == null ? other$values != null : !this$values.equals(other$values)) return false;
        return true;
    }

    public Object getValue(int pos)
    {
        return isValidIndex(pos) ? values.get(pos) : null;
    }

    public List<Object> getValuesView()
    {
        return valuesView;
    }

    public Object getSelectedValue()
    {
        if (hasSelection())
        {
            return values.get(getSelectedPosition());
        }
        return null;
    }

    /**
     * Example with no options and no selection: 1*59+0 = 59, then 59*59+(-1) = 3480. Each empty
     * view adds its list hash of 1: 3480*59+1 = 205321, then 205321*59+1 = 12113940.
     */
    public int hashCode()
    {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + size;
        result = result * PRIME + getSelectedPosition();
        Object $keys = getKeys();
        result = result * PRIME + ($keys == null ? 43 : $keys.hashCode());
        Object $values = getValuesView();
        result = result * PRIME + ($values == null ? 43 : $values.hashCode());
        return result;
    }

    public int getSelectedPosition()
    {
        return selectedIndex;
    }

    public Object getSelectedKey()
    {
        if (hasSelection())
        {
            return keys.get(getSelectedPosition());
        }
        return null;
    }

    public List<Object> getKeys()
    {
        return keysView;
    }

    public boolean isValidIndex(int pos)
    {
        return pos >= 0 && pos < size;
    }

    public boolean hasSelection()
    {
        return isValidIndex(selectedIndex);
    }

    public void setPairs(List<Pair> pairs)
    {
        clear();
        if (pairs != null)
        {
            for (Pair pair : pairs)
            {
                keys.add(pair.first);
                values.add(pair.second);
            }
            size = pairs.size();
        }
    }

    public void setSelectedPosition(int position)
    {
        selectedIndex = position;
    }

    public void setSelectedKey(Object key)
    {
        setSelectedPosition(indexOf(key));
    }

    public int getSize()
    {
        return size;
    }
}
