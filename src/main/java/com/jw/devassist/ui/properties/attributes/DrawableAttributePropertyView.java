/*
 * Shows a drawable attribute as an image preview in the end slot and as the drawable's runtime
 * class name in the bottom slot. The constructor inflates both layouts and finds the two views
 * before the base style and preview setup runs. updateValueView shows or hides both slots
 * together, depending on whether a drawable is present.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceIdList;

import com.appsisle.developerassistant.R;
import com.jw.base.annotations.KeepNotObfuscated;

@KeepNotObfuscated
public class DrawableAttributePropertyView extends AttributePropertyView<Drawable> {

    public static final Class<Drawable> type = Drawable.class;
    private final ImageView drawablePreviewView;
    private final TextView drawableTypeView;

    public DrawableAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_attribute_value_drawable_bottom, getValueBottomView());
        inflate(context, R.layout.property_attribute_value_drawable_end, getValueEndView());
        drawablePreviewView = getValueEndView().findViewById(R.id.drawablePreviewView);
        drawableTypeView = getValueBottomView().findViewById(R.id.drawableTypeTextView);

        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        // Uses a red ColorDrawable as the sample, so the type line shows ColorDrawable.
        setProperty(name, new AttributeValue<>(Attribute.SourceAttributes.SOURCE_IMAGE_SRC, new ColorDrawable(Color.RED)));
    }

    @Override
    public Class<Drawable> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, Drawable value) {
        if (value != null) {
            getValueEndView().setVisibility(View.VISIBLE);
            getValueBottomView().setVisibility(View.VISIBLE);
            drawablePreviewView.setImageDrawable(value);
            // getSimpleName gives the concrete subclass name without its package, such as
            // ColorDrawable or BitmapDrawable, rather than the declared Drawable type.
            drawableTypeView.setText(value.getClass().getSimpleName());
        } else {
            getValueEndView().setVisibility(View.GONE);
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
