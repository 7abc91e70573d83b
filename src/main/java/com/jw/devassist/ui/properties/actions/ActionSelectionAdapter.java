/*
 * Supplies the rows of a spinner that works as an action picker. The closed spinner shows either a
 * fixed header text or the title of the item at the given position. The open list draws Header
 * items as header rows that cannot be tapped, and other items with a title and an optional
 * description. The current alignment is applied to every drop-down row, and changing the alignment
 * or the header text redraws the list through notifyDataSetChanged.
 */
package com.jw.devassist.ui.properties.actions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import adapter.BaseSelectionAdapter;
import alignment.Alignment;

public class ActionSelectionAdapter extends BaseSelectionAdapter {
    private final LayoutInflater inflater;
    /**
     * Starts at Start; setDirection redraws only when the value actually changes, so repeated
     * calls with the same alignment cost nothing.
     */
    private Alignment direction = Alignment.Start;
    /**
     * When non-null, this text replaces every item title in the closed spinner view; null falls
     * back to the title of the item at the position.
     */
    private CharSequence headerText;

    public ActionSelectionAdapter(Context context) {
        super(context, -1);
        // Both view methods below inflate their own layouts through this inflater.
        inflater = LayoutInflater.from(context);
    }

    public void setDirection(Alignment direction) {
        if (this.direction != direction) {
            this.direction = direction;
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the header text, when set, in place of the selected item's title.
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.property_text_selection_item, parent, false);
        }
        // The cast assumes the root of property_text_selection_item is a TextView.
        TextView textView = (TextView) view;
        if (headerText != null) {
            textView.setText(headerText);
        } else {
            ActionItem actionItem = (ActionItem) getItem(position);
            textView.setText(actionItem == null ? null : actionItem.getTitle());
        }
        return view;
    }

    /**
     * Header items get a header row; other items show their title and, if present, their description.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ActionItem actionItem = (ActionItem) getItem(position);
        if (actionItem != null && actionItem.getKind() == ActionItem.ItemKind.Header) {
            View view = convertView;
            // A recycled view is reused only when it is a header row, recognised by its root id
            // headerView; any other row is replaced by a fresh header layout.
            if (view == null || view.getId() != R.id.headerView) {
                view = inflater.inflate(R.layout.property_text_selection_header_item_dropdown, parent, false);
            }

            TextView textView = view.findViewById(R.id.headerTextView);
            textView.setText(actionItem.getTitle());
            direction.applyToText(textView);

            return view;
        } else {
            View view = convertView;
            // This is the reverse check: a recycled header row is not reused for a normal item,
            // because it lacks textView and detailsTextView.
            if (view == null || view.getId() == R.id.headerView) {
                view = inflater.inflate(R.layout.property_text_selection_withdetails_item_dropdown, parent, false);
            }

            TextView textView = view.findViewById(R.id.textView);
            TextView details = view.findViewById(R.id.detailsTextView);
            textView.setText(actionItem == null ? null : actionItem.getTitle());
            details.setText(actionItem != null ? actionItem.getDescription() : null);
            // GONE rather than INVISIBLE, so a missing description takes no space; for example, an
            // item with a null description shows only its title line.
            details.setVisibility(actionItem == null || actionItem.getDescription() == null ? View.GONE : View.VISIBLE);

            direction.applyToText(textView);
            direction.applyToText(details);

            return view;
        }
    }

    public void setHeaderText(CharSequence headerText) {
        this.headerText = headerText;
        notifyDataSetChanged();
    }

    /**
     * Header items and missing items are disabled, so only selectable rows respond to taps in the
     * open list.
     */
    @Override
    public boolean isEnabled(int position) {
        ActionItem actionItem = (ActionItem) getItem(position);
        return actionItem != null && actionItem.getKind() != ActionItem.ItemKind.Header;
    }
}
