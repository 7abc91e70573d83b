/*
 * Shows a flags attribute as one small label per flag name, laid out in a FlexboxLayout in the
 * bottom slot. updateValueView rebuilds the labels only when the new FlagsValue is not equal to
 * the last one shown, which selectedFlags holds. A null value clears both the labels and that
 * cache.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.attribute.Attribute;
import app.attribute.AttributeValue;
import app.resources2.ResourceIdList;

import values.FlagsValue;

import com.appsisle.developerassistant.R;
import com.google.android.flexbox.FlexboxLayout;
import com.jw.base.annotations.KeepNotObfuscated;

@KeepNotObfuscated
public class FlagsAttributePropertyView extends AttributePropertyView<FlagsValue> {

    public static final Class<FlagsValue> type = FlagsValue.class;
    private final FlexboxLayout flagsLayout;
    private final LayoutInflater inflater;
    /**
     * The last value rendered; comparing with it decides whether the labels are rebuilt.
     */
    private FlagsValue selectedFlags;

    public FlagsAttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.property_attribute_value_flags, getValueBottomView());
        flagsLayout = getValueBottomView().findViewById(R.id.flexboxLayout);

        inflater = LayoutInflater.from(getContext());
        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    @Override
    protected void previewProperty(CharSequence name) {
        setProperty(name, new AttributeValue<>(Attribute.RuntimeAttributes.RUNTIME_ACCESSIBILITY_FLAGS, new FlagsValue("First", "Second")));
    }

    @Override
    public Class<FlagsValue> getType() {
        return type;
    }

    @Override
    protected void updateValueView(ResourceIdList resources, FlagsValue value) {
        if (value != null) {
            // A value that equals the previous one skips the rebuild: two updates in a row with
            // First and Second inflate the two labels only once, provided equals reports the
            // values as equal.
            if (!value.equals(selectedFlags)) {
                selectedFlags = value;
                flagsLayout.removeAllViews();

                for (CharSequence flagName: value) {
                    // With attachToRoot set to false, inflate returns the item itself with layout
                    // params from flagsLayout, and addView below attaches it.
                    View view = inflater.inflate(R.layout.property_attribute_value_flags_item, flagsLayout, false);
                    TextView flagNameView = view.findViewById(R.id.flagTextView);

                    flagNameView.setText(flagName);
                    flagsLayout.addView(view);
                }
            }

            getValueBottomView().setVisibility(View.VISIBLE);
        } else {
            getValueBottomView().setVisibility(View.GONE);
            flagsLayout.removeAllViews();
            // Resetting the cache makes the next non-null value rebuild, even if it equals the
            // value shown before.
            selectedFlags = null;
        }
    }
}
