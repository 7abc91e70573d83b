/*
 * Presents a named property as a spinner of actions whose first entry must be a header item. The
 * spinner returns to that header after each pick, so it acts like a menu rather than a value
 * selector. The constructor inflates the layout, binds the container and spinner, installs an
 * ActionSelectionAdapter and then wires the selection listener. Updates arrive in updateView as an
 * OptionList, which is checked for the header and handed to the adapter, while the property name
 * becomes the closed spinner's text. Orientation changes are forwarded to the container, the
 * spinner and the adapter.
 */
package com.jw.devassist.ui.properties.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;

import app.selection2.OptionList;
import app.selection2.Pair;
import app.selection2.SelectionProperty;
import alignment.Alignment;

public class ActionSelectionPropertyView extends SelectionProperty {

    private final ActionSelectionAdapter actionAdapter;
    @BindView(R.id.propertyContainerView)
    protected LinearLayout containerView;
    @BindView(R.id.valueSpinner)
    protected Spinner valueSpinner;

    public ActionSelectionPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.property_action_selection, this);
        // Binding must come before the adapter is set, because valueSpinner is null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        actionAdapter = new ActionSelectionAdapter(context);
        valueSpinner.setAdapter(actionAdapter);

        readStyleAttributes(context, attrs);
        initEditPreview();

        valueSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                // Picking a selectable item records its position, and picking a header is ignored.
                // In both cases resetSelection moves the spinner back to position 0. For example,
                // picking Action 1 at position 1 reports 1 and then shows the header again.
                final ActionItem actionItem = (ActionItem) actionAdapter.getItem(position);
                if (actionItem != null && actionItem.getKind() != ActionItem.ItemKind.Header) {
                    setSelectedPosition(position);
                }
                resetSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                // -1 records that no action is chosen.
                setSelectedPosition(-1);
            }
        });
    }

    @Override
    protected void previewProperty(CharSequence propertyName) {
        // Sample data for the layout editor: a header at index 0 followed by two selectable
        // actions, which satisfies validateHeader.
        final OptionList optionList = new OptionList(
                new Pair(1, new ActionItem(ActionItem.ItemKind.Header, "Select action:", null)),
                new Pair(2, new ActionItem(ActionItem.ItemKind.Selectable, "Action 1", "Description 1")),
                new Pair(3, new ActionItem(ActionItem.ItemKind.Selectable, "Action 2", "Description 2"))
        );
        setProperty(propertyName, optionList);
    }

    @Override
    protected void onOrientationChanged(Alignment direction) {
        direction.applyToContainer(containerView);
        OrientedSpinner.trySetOrientation(valueSpinner, direction);
        actionAdapter.setDirection(direction);
    }

    @Override
    protected void updateView(CharSequence propertyName, boolean updateName, Object value, boolean updateValue) {
        // Narrows the generic value to OptionList; a value of any other type fails here with a
        // ClassCastException.
        updateView(propertyName, updateName, (OptionList) value, updateValue);
    }

    /**
     * Only a non-empty list is checked, so null and empty lists pass. Throws when the item at
     * index is not a Header; callers pass 0.
     */
    protected void validateHeader(int index, OptionList optionList) {
        if (optionList != null && optionList.getSize() > 0) {
            final ActionItem actionItem = (ActionItem) optionList.getValue(index);
            if (actionItem.getKind() != ActionItem.ItemKind.Header) {
                throw new IllegalArgumentException("The first action needs to be of a header type. Underlying implementation needs this extra not selectable item to force spinner to work like an action selector.");
            }
        }
    }

    protected void updateView(CharSequence propertyName, boolean updateName, OptionList optionList, boolean updateValue) {
        if (propertyName != null || optionList != null) {
            containerView.setVisibility(VISIBLE);
            if (updateName) {
                // The property name becomes the closed spinner's text, so the name stays visible
                // instead of the chosen action.
                actionAdapter.setHeaderText(propertyName);
            }
            if (updateValue) {
                if (optionList != null) {
                    // Validation runs before the spinner is shown or filled, so a list that fails
                    // the check leaves the previous items in place.
                    validateHeader(0, optionList);

                    valueSpinner.setVisibility(VISIBLE);
                    actionAdapter.setItems(optionList.getValuesView());
                } else {
                    // INVISIBLE rather than GONE keeps the spinner's space in the layout while
                    // there are no options.
                    valueSpinner.setVisibility(INVISIBLE);
                    actionAdapter.clear();
                }
            }
        } else {
            // When both the name and the options are null, the whole property is hidden.
            containerView.setVisibility(GONE);
        }
    }

    @Override
    public void setSelectedPosition(int position) {
        super.setSelectedPosition(position);
    }

    protected void resetSelection(int position) {
        // Position 0 is already the header, so nothing more is done. This check also stops the
        // loop when setSelection(0) leads to another onItemSelected call.
        if (position != 0) {
            // Go back to the header item so the spinner keeps working as an action selector
            validateHeader(0, (OptionList) getPropertyValue());
            valueSpinner.setSelection(0);
        }
    }
}
