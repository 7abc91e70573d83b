/*
 * Adapter for a selection list whose items are TextWithDetails. The selected item shows only the
 * main text, while each dropdown row shows the text with its details line below and hides the
 * details when absent. Alignment, changed through setAlignment, applies to both dropdown text
 * views.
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
import app.text.TextWithDetails;

public class TextSelectionDetailsAdapter extends BaseSelectionAdapter {

    private final LayoutInflater inflater;

    private Alignment alignment = Alignment.Start;

    private CharSequence fixedText;

    public TextSelectionDetailsAdapter(Context context) {
        super(context, -1);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.property_text_selection_item, parent, false);
        }
        TextView textView = (TextView) convertView;
        if (fixedText != null) {
            textView.setText(fixedText);
        } else {
            TextWithDetails textWithDetails = (TextWithDetails) getItem(position);
            // A null item shows empty text instead of failing.
            textView.setText(textWithDetails == null ? null : textWithDetails.getText());

        }
        return convertView;
    }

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
            convertView = inflater.inflate(R.layout.property_text_selection_withdetails_item_dropdown, parent, false);
        }
        // Looked up on every bind; the dropdown layout must contain both ids.
        TextView textView = convertView.findViewById(R.id.textView);
        TextView detailsTextView = convertView.findViewById(R.id.detailsTextView);
        // Items must be TextWithDetails or null, since any other type fails the cast.
        TextWithDetails textWithDetails = (TextWithDetails) getItem(position);
        textView.setText(textWithDetails == null ? null : textWithDetails.getText());
        detailsTextView.setText(textWithDetails == null ? null : textWithDetails.getDetails());
        // GONE rather than INVISIBLE, so a row without details takes no extra space; a recycled
        // row that had details is hidden again here.
        detailsTextView.setVisibility(
                textWithDetails == null || textWithDetails.getDetails() == null ? View.GONE : View.VISIBLE);
        alignment.applyToText(textView);
        alignment.applyToText(detailsTextView);
        return convertView;
    }
}
