/*
 * Shows a dimension attribute as a number and a unit in the bottom slot, formatted by a
 * DimensionFormatter built from the context. The constructor creates the formatter and inflates
 * the value layout before the base style and preview setup runs. updateValueView shows negative
 * layout sizes by name and sends every other value through the formatter.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceIdList;

import values.DimensionValue;

import com.appsisle.developerassistant.R;
import com.jw.base.annotations.KeepNotObfuscated;

import formatters.DimensionFormatter;

@KeepNotObfuscated
public class DimensionAttributePropertyView extends AttributePropertyView<DimensionValue> {

    public final static Class<DimensionValue> type = DimensionValue.class;
    private final DimensionFormatter dimensionFormatter;
    private final TextView valueTextView;
    private final TextView unitTextView;

    public DimensionAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dimensionFormatter = new DimensionFormatter(context);
        inflate(context, R.layout.property_attribute_value_dimension, getValueBottomView());
        valueTextView = getValueBottomView().findViewById(R.id.valueTextView);
        unitTextView = getValueBottomView().findViewById(R.id.unitTextView);

        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        setProperty(name, new AttributeValue<>(Attribute.SourceAttributes.SOURCE_ELEVATION, new DimensionValue(16f, DimensionValue.DimensionUnit.Offset)));
    }

    @Override
    public Class<DimensionValue> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, DimensionValue value) {
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);
            // Only LayoutSize values below zero take the named branch. A value of -1 equals
            // MATCH_PARENT, and any other negative value, such as -2 or -5, shows as wrap_content.
            // A negative Offset value still goes through the formatter.
            if (value.getUnit() == DimensionValue.DimensionUnit.LayoutSize && value.getValue() < 0) {
                // match_parent (-1) and wrap_content (-2) are shown by name, with no unit.
                valueTextView.setText(value.getValue() == ViewGroup.LayoutParams.MATCH_PARENT ? "match_parent" : "wrap_content");
                // Clears any unit left over from an earlier numeric value shown in this view.
                unitTextView.setText("");
            } else {
                // For the preview's 16 with unit Offset, both the number text and the unit text
                // come from dimensionFormatter.
                valueTextView.setText(dimensionFormatter.formatValue(value.getValue(), value.getUnit()));
                unitTextView.setText(dimensionFormatter.formatUnit(value.getUnit()));
            }
        } else {
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
