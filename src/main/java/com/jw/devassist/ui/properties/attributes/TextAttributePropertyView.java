/*
 * Shows a text attribute's CharSequence unchanged in the bottom slot. It uses the same text value
 * layout as the float view. The constructor inflates it before the base style and preview setup
 * runs, and updateValueView sets the text or hides the slot when the value is null.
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

@KeepNotObfuscated
public class TextAttributePropertyView extends AttributePropertyView<CharSequence> {

    public static final Class<CharSequence> type = CharSequence.class;
    private final TextView valueTextView;

    public TextAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_attribute_value_text, getValueBottomView());
        valueTextView = getValueBottomView().findViewById(R.id.valueTextView);

        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.RUNTIME_TEXT, "Value"));
    }

    @Override
    public Class<CharSequence> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, CharSequence value) {
        // An empty string is not null, so it keeps the slot visible with blank text.
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);
            // The CharSequence goes to setText as it is, with no formatter, unlike the float view.
            valueTextView.setText(value);

        } else {
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
