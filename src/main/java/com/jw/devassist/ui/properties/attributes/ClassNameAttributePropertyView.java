/*
 * Displays a class-name attribute in two text views in the base row's bottom slot. The constructor
 * inflates the value layout into that slot and finds both text views before the base class's style
 * and preview setup runs. updateValueView shows the slot and fills it when a value is present, and
 * hides it otherwise.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceIdList;

import values.ClassNameValue;

import com.appsisle.developerassistant.R;
import com.jw.base.annotations.KeepNotObfuscated;

import formatters.ClassNameFormatter;

/**
 * Shows a class name as an optional package line above the simple name. The value type is
 * ClassNameValue.
 */
@KeepNotObfuscated
public class ClassNameAttributePropertyView extends AttributePropertyView<ClassNameValue> {

    public static final Class<ClassNameValue> type = ClassNameValue.class;
    private final TextView packageTextView;
    private final TextView classTextView;

    public ClassNameAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_attribute_value_class_name, getValueBottomView());
        packageTextView = getValueBottomView().findViewById(R.id.packageNameTextView);
        classTextView = getValueBottomView().findViewById(R.id.classNameTextView);

        // These base-class calls come after the text views are assigned, so if either one leads to
        // updateValueView, the fields it uses are already set.
        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        // Fixed sample value for previewProperty, passed through setProperty like real data.
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.RUNTIME_ACCESSIBILITY_CLASS, ClassNameValue.of("com.jw.example.MyClass")));
    }

    @Override
    public Class<ClassNameValue> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, ClassNameValue value) {
        if (value != null) {
            getValueBottomView().setVisibility(View.VISIBLE);

            // An empty package name hides the package line; its text is still set to the formatted
            // empty name, so no stale package remains.
            packageTextView.setVisibility(!value.getPackageName().isEmpty() ? View.VISIBLE : View.GONE);
            packageTextView.setText(ClassNameFormatter.format(value.getPackageName()));
            classTextView.setText(value.getSimpleName());
        } else {
            getValueBottomView().setVisibility(View.GONE);
        }
    }
}
