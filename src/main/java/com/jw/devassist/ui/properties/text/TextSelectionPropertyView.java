/*
 * Shows a property as a name text plus a spinner of text options from an OptionList. Values flow
 * from updateView into bindSelection, which shows or hides the container by the property name and
 * loads the option values into a TextSelectionAdapter. Selection is kept in step between the
 * spinner and the base SelectionProperty: the spinner listener calls setSelectedPosition, and
 * setSelectedPosition calls setSelection only when the spinner differs. Orientation changes are
 * applied to the container, the name text, the spinner and the adapter.
 */
package com.jw.devassist.ui.properties.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.adapters.TextSelectionAdapter;
import app.selection2.OptionList;
import app.selection2.Pair;
import app.selection2.SelectionProperty;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;

import alignment.Alignment;

/**
 * Text view for selected property value.
 * Property view contains a text view with the property name and a spinner with the value options.
 *
 */
public class TextSelectionPropertyView extends SelectionProperty {

    @BindView(R.id.propertyContainerView) protected LinearLayout containerView;

    @BindView(R.id.nameTextView) protected TextView nameTextView;
    @BindView(R.id.valueSpinner) protected Spinner valueSpinner;

    /**
     * Adapter holding the option values; it receives the alignment so that its rows follow
     * orientation changes.
     */
    private final TextSelectionAdapter valueAdapter;

    public TextSelectionPropertyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Inflate and bind must come first, because the adapter is attached to the bound
        // valueSpinner below.
        inflate(context, R.layout.property_text_selection, this);
        ButterKnife.bind(this);

        this.valueAdapter = new TextSelectionAdapter(context);
        this.valueSpinner.setAdapter(valueAdapter);

        readStyleAttributes(context, attrs);

        // The preview runs before the listener is attached, so its initial bind triggers no
        // listener callbacks from this view.
        initEditPreview();

        this.valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView parent, final View view, int position, final long id) {
                // Only real changes are forwarded. When setSelectedPosition moves the spinner, the
                // resulting callback matches the stored position and is ignored.
                if (position != getSelectedPosition()) {
                    setSelectedPosition(position);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView parent) {
                // -1 records that nothing is selected in the base state; it is also passed to the
                // spinner's setSelection.
                setSelectedPosition(-1);
            }
        });
    }

    @Override
    protected void previewProperty(final CharSequence property) {
        // Two options with null keys and the labels "Text 1" and "Test 2"; only the labels are
        // shown, through getValuesView.
        setProperty(property, new OptionList(
                new Pair(null, "Text 1"),
                new Pair(null, "Test 2")));
    }

    @Override
    protected void onOrientationChanged(final Alignment alignment) {
        alignment.applyToContainer(this.containerView);
        alignment.applyToText(this.nameTextView);

        // trySetOrientation is used so the spinner is oriented only where it supports it. The
        // adapter also gets the alignment so that its item rows match.
        OrientedSpinner.trySetOrientation(this.valueSpinner, alignment);
        this.valueAdapter.setAlignment(alignment);
    }

    @Override
    protected void updateView(final CharSequence property, final boolean isNameChanged, final Object value, final boolean isValueChanged) {
        // Any non-OptionList value throws ClassCastException here.
        bindSelection(property, isNameChanged, (OptionList) value, isValueChanged);
    }

    protected void bindSelection(final CharSequence property, final boolean isNameChanged, final OptionList value, final boolean isValueChanged) {
        // A null property name hides the whole row, and neither the items nor the spinner
        // visibility are touched.
        if (property != null) {
            this.containerView.setVisibility(View.VISIBLE);
            this.nameTextView.setText(property);
            // Items and spinner visibility are reloaded only when the value changes. A name change
            // keeps the current items.
            if (isValueChanged) {
                if (value != null) {
                    this.valueSpinner.setVisibility(View.VISIBLE);
                    this.valueAdapter.setItems(value.getValuesView());
                } else {
                    // INVISIBLE rather than GONE keeps the spinner's space, so the name text does
                    // not shift when the options are cleared.
                    this.valueSpinner.setVisibility(View.INVISIBLE);
                    this.valueAdapter.clear();
                }
            }
        } else {
            this.containerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
        // setSelection runs only when the spinner disagrees. This avoids re-entering the listener
        // path with a position it already shows.
        if (position != this.valueSpinner.getSelectedItemPosition()) {
            this.valueSpinner.setSelection(position);
        }
    }
}
