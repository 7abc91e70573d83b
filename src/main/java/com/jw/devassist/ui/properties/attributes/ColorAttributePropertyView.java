/*
 * Shows a color attribute as formatted text in the bottom slot and as a tinted swatch in the end
 * slot. The constructor inflates both layouts and finds their views before the base style and
 * preview setup runs. updateValueView shows or hides the two slots together, depending on whether
 * a ColorStateList is present.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceIdList;

import com.appsisle.developerassistant.R;
import com.jw.base.annotations.KeepNotObfuscated;

import formatters.ColorFormatter;

@KeepNotObfuscated
public class ColorAttributePropertyView extends AttributePropertyView<ColorStateList> {

    public final static Class<ColorStateList> type = ColorStateList.class;
    private final TextView colorTextView;
    private final View colorPreviewView;

    public ColorAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_attribute_value_color_bottom, getValueBottomView());
        inflate(context, R.layout.property_attribute_value_color_end, getValueEndView());
        colorTextView = getValueBottomView().findViewById(R.id.colorTextView);
        colorPreviewView = getValueEndView().findViewById(R.id.colorPreviewView);

        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.RUNTIME_TEXT_COLOR, ColorStateList.valueOf(Color.RED)));
    }

    @Override
    public Class<ColorStateList> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, ColorStateList value) {
        if (value != null) {
            // Only the list's default color is used; colors for other states such as pressed or
            // disabled are not displayed. For the preview's ColorStateList.valueOf(Color.RED), the
            // default color is Color.RED itself.
            int colorValue = value.getDefaultColor();

            getValueEndView().setVisibility(View.VISIBLE);
            getValueBottomView().setVisibility(View.VISIBLE);
            colorTextView.setText(ColorFormatter.format(colorValue));
            // Tints the swatch's existing background drawable, so the end layout must give
            // colorPreviewView a background.
            colorPreviewView.getBackground().setTint(colorValue);
        } else {
            getValueEndView().setVisibility(View.GONE);
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
