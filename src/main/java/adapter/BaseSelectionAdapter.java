package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.Collection;

/**
 * Spinner adapter that draws its closed view through getItemView and is told the selected position
 * by its spinner.
 */
public abstract class BaseSelectionAdapter extends ArrayAdapter {

    /**
     * -1 until a spinner selects a position.
     */
    protected int selectedPosition = -1;

    public BaseSelectionAdapter(Context context, int resource) {
        super(context, resource);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    /**
     * Only records the position; it does not notify, because the spinner calls this from its data
     * observer.
     */
    public void select(int position) {
        selectedPosition = position;
    }

    /**
     * Replaces all items and notifies once.
     */
    public void setItems(Collection items) {
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }
}
