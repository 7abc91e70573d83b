/*
 * Shows a property whose value is an OptionList keyed by ResourceId. A spinner lists the keys and
 * a ResourceView renders the selected one. Values arrive through updateView, which casts to
 * OptionList and calls bindValue. bindValue checks the key types, fills the spinner adapter, hides
 * the spinner unless there are at least two options, and restores the selected position. Selection
 * moves both ways through setSelectedPosition: spinner picks call it, and it pushes the position
 * back to the spinner only when the two differ, so a change coming back from the other side is
 * dropped.
 */
package com.jw.devassist.ui.properties.resources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import app.resources2.ResourceId;
import app.selection2.OptionList;
import app.selection2.Pair;
import app.selection2.SelectionProperty;
import app.ui.variants.VariantsSpinnerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.ResourceView;

import java.util.ArrayList;
import java.util.List;

import alignment.Alignment;

/**
 * Property view, where value is a selection of resources.
 *
 */
public class ResourceSelectionPropertyView extends SelectionProperty {

    @BindView(R.id.propertyContainerView) protected LinearLayout containerView;

    @BindView(R.id.resourceView) protected ResourceView resourceView;
    @BindView(R.id.resourceVariantsSpinner) protected Spinner resourceVariantsSpinner;

    /**
     * Adapter that feeds resource ids to the variants spinner; it is created only once the spinner
     * field has been bound.
     */
    private final VariantsSpinnerAdapter variantsAdapter;

    public ResourceSelectionPropertyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated before ButterKnife.bind, because the @BindView fields are
        // looked up in the inflated children. The adapter below needs the bound spinner, so it
        // must come after this.
        inflate(context, R.layout.property_resource_selection, this);
        ButterKnife.bind(this);

        variantsAdapter = new VariantsSpinnerAdapter(resourceVariantsSpinner);
        resourceVariantsSpinner.setAdapter(variantsAdapter);

        readStyleAttributes(context, attrs);

        initEditPreview();

        // Spinner picks are forwarded only when they differ from the stored position. This stops
        // the setSelection call inside setSelectedPosition from re-entering it with the same
        // value.
        resourceVariantsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView parent, final View view, int position, final long id) {
                if (position != getSelectedPosition()) {
                    setSelectedPosition(position);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView parent) {
                // -1 marks "no selection". setSelectedPosition then also shows the ResourceView
                // for whatever getSelectedValue returns in that state.
                setSelectedPosition(-1);
            }
        });
    }

    /**
     * A null list is accepted, and so are null keys. Any other key that is not a ResourceId throws
     * IllegalArgumentException; a String key "a", for example, fails.
     */
    private void validateValues(final OptionList optionList) {
        if (optionList != null) {
            for (Object value : optionList.getKeys()) {
                if (value != null && !(value instanceof ResourceId)) {
                    throw new IllegalArgumentException("Expecting type of selection values: " + ResourceId.class.getName());
                }
            }
        }
    }

    /**
     * Copies the keys in iteration order into a list pre-sized to getSize. The list must not be
     * null; bindValue only calls this after its null check.
     */
    private List collectValues(final OptionList optionList) {
        final List items = new ArrayList(optionList.getSize());
        for (Object resourceId : optionList.getKeys()) {
            items.add(resourceId);
        }
        return items;
    }

    @Override
    protected void previewProperty(final CharSequence property) {
        // A single option, keyed by a ResourceId named testResource and labelled
        // "id/testResource". With size 1, bindValue hides the spinner and only the ResourceView
        // remains visible.
        setProperty(property, new OptionList(new Pair(ResourceId.idOf(null, "testResource", null), "id/testResource")));
    }

    @Override
    protected void onOrientationChanged(final Alignment alignment) {
        alignment.applyToContainer(this.containerView);
        alignment.alignChildren(this.containerView);
    }

    @Override
    protected void updateView(final CharSequence property, final boolean isNameChanged, final Object value, final boolean isValueChanged) {
        // A value that is not an OptionList throws ClassCastException here, before any validation
        // runs.
        bindValue(property, isNameChanged, (OptionList) value, isValueChanged);
    }

    protected void bindValue(final CharSequence property, final boolean isNameChanged, final OptionList value, final boolean isValueChanged) {
        // Validation runs before any widget is touched, so a bad key list leaves the previous
        // items on screen.
        validateValues(value);

        if (value != null) {
            // The spinner appears only when there is a real choice: one option gives GONE, three
            // give VISIBLE.
            this.resourceVariantsSpinner.setVisibility(value.getSize() > 1 ? View.VISIBLE : View.GONE);
            this.variantsAdapter.setItems(collectValues(value));
        } else {
            this.resourceVariantsSpinner.setVisibility(View.GONE);
            this.variantsAdapter.clear();
        }

        // A null list resets the selection to -1. Otherwise the list's own selected position is
        // applied to the spinner and the ResourceView.
        setSelectedPosition(value == null ? -1 : value.getSelectedPosition());
    }

    @Override
    public void setSelectedPosition(int position) {
        // The base selection state is updated first, so getSelectedValue below reads the new
        // position.
        super.setSelectedPosition(position);
        // The spinner is moved only when it disagrees. This avoids a redundant setSelection when
        // the call came from the spinner's own listener.
        if (position != this.resourceVariantsSpinner.getSelectedItemPosition()) {
            this.resourceVariantsSpinner.setSelection(position);
        }

        // The cast expects the selected entry to be a ResourceId or null, the same type
        // validateValues enforces on the keys.
        this.resourceView.setResource((ResourceId)getSelectedValue());
    }
}
