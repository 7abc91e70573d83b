/*
 * Shows a float attribute as text in the bottom slot, formatted by FloatFormatter. The constructor
 * inflates the shared text value layout before the base style and preview setup runs.
 * updateValueView shows the formatted number, or hides the slot when the value is null.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceIdList;

import com.appsisle.developerassistant.R;
import com.jw.base.annotations.KeepNotObfuscated;

import formatters.FloatFormatter;

@KeepNotObfuscated
public class FloatAttributePropertyView extends AttributePropertyView<Float> {

    public final static Class<Float> type = Float.class;
    private final TextView valueTextView;

    public FloatAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_attribute_value_text, getValueBottomView());
        valueTextView = getValueBottomView().findViewById(R.id.valueTextView);

        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        // Sample alpha of 0.123f for previewProperty; the text it produces depends on
        // FloatFormatter.
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.RUNTIME_ALPHA, 0.123f));
    }

    @Override
    public Class<Float> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, Float value) {
        // A null Float, which applyData passes when the AttributeValue is null, hides the slot
        // instead of showing text.
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);
            valueTextView.setText(FloatFormatter.format(value));
        } else {
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
