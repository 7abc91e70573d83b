/*
 * Abstract property view that treats its property value as an OptionList and wraps its selection.
 * The getters read the list's selected position, key or value, and return -1 or null when no list
 * is set. The setters change the selected position, either by index or by key lookup. They then
 * report the result to every registered listener, either as a change or as nothing selected.
 */
package app.selection2;

import android.content.Context;
import android.util.AttributeSet;

import com.jw.devassist.ui.properties.BasePropertyView;

import java.util.LinkedList;
import java.util.List;

/**
 * Property view whose value is an {@link OptionList}; listeners are notified whenever the selection changes.
 */
public abstract class SelectionProperty extends BasePropertyView
{
    private final List<SelectionListener> listeners = new LinkedList<>();

    public SelectionProperty(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void addListener(final SelectionListener listener)
    {
        // Duplicates are detected with equals, so a listener registered twice is still called only
        // once per notification.
        if (!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    protected void notifyListeners(final OptionList list, final int previous, final int selected, final Object object)
    {
        // When called from setSelectedPosition, an out-of-range position such as 5 in a
        // three-option list stays stored but yields a null key, so listeners get
        // onNothingSelected. A null key at a valid position has the same result.
        if (list == null || object == null || selected == -1)
        {
            for (final SelectionListener listener : listeners)
            {
                listener.onNothingSelected(list);
            }
        }
        else
        {
            for (final SelectionListener listener : listeners)
            {
                listener.onSelectionChanged(list, previous, selected, object);
            }
        }
    }

    public final Object getSelectedDisplayValue()
    {
        final OptionList list = (OptionList) getPropertyValue();
        if (list == null) return null;
        return list.getSelectedValue();
    }

    public final int getSelectedPosition()
    {
        final OptionList list = (OptionList) getPropertyValue();
        if (list == null) return -1;
        return list.getSelectedPosition();
    }

    /**
     * Returns the selected key; getSelectedDisplayValue returns the matching value.
     */
    public final Object getSelectedValue()
    {
        final OptionList list = (OptionList) getPropertyValue();
        if (list == null) return null;
        return list.getSelectedKey();
    }

    public void setSelectedPosition(final int position)
    {
        final OptionList options = (OptionList) getPropertyValue();
        if (options != null)
        {
            final int previous = options.getSelectedPosition();
            options.setSelectedPosition(position);
            // Listeners are notified even when the position did not change.
            notifyListeners(options, previous, options.getSelectedPosition(), options.getSelectedKey());
        }
        else
        {
            notifyListeners(null, -1, -1, null);
        }
    }

    public final void setSelectedValue(final Object value)
    {
        final OptionList options = (OptionList) getPropertyValue();
        setSelectedPosition(options != null ? options.indexOf(value) : -1);
    }

    public interface SelectionListener
    {
        void onSelectionChanged(final OptionList options, final int previousPosition, final int selectedPosition, final Object selectedValue);

        void onNothingSelected(final OptionList options);
    }

}
