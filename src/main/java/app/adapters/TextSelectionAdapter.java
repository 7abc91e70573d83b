/*
 * Adapter for a selection list whose items are CharSequences, shown as plain text. The selected
 * item and the dropdown rows use separate layouts, and the alignment setting is applied only to
 * dropdown rows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import alignment.Alignment;
import adapter.BaseSelectionAdapter;

public class TextSelectionAdapter extends BaseSelectionAdapter {

    private final LayoutInflater inflater;

    private Alignment alignment = Alignment.Start;

    private CharSequence fixedText;

    public TextSelectionAdapter(Context context) {
        super(context, -1);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.property_text_selection_item, parent, false);
        }
        // The item layout's root must be a TextView, since the recycled view is cast directly.
        TextView textView = (TextView) convertView;
        if (fixedText != null) {
            textView.setText(fixedText);
        } else {
            textView.setText((CharSequence) getItem(position));
        }
        return convertView;
    }

    /**
     * Refreshes the list only when the alignment actually changes.
     */
    public void setAlignment(Alignment alignment) {
        if (this.alignment != alignment) {
            this.alignment = alignment;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getDropDownView(
            int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.property_text_selection_item_dropdown, parent, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText((CharSequence) getItem(position));
        // Applied on every bind because a recycled row may still have the alignment from before a
        // setAlignment call.
        alignment.applyToText(textView);
        return convertView;
    }
}
