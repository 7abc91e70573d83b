/*
 * Displays a property as a name text and a value text inside one container. The constructor
 * inflates the layout, binds the fields, reads style attributes, and then starts the edit preview,
 * which sends the sample value "Value" through setProperty. Values reach bindText through
 * updateView, which casts them to CharSequence. A null property name hides the whole container
 * instead of clearing the texts.
 */
package com.jw.devassist.ui.properties.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.BasePropertyView;

import alignment.Alignment;

/**
 * Text view for property value.
 * Property view contains of two text views: property name and property value.
 *
 */
public class TextPropertyView extends BasePropertyView {

    @BindView(R.id.propertyContainerView) protected LinearLayout containerView;

    @BindView(R.id.nameTextView) protected TextView nameTextView;
    @BindView(R.id.valueTextView) protected TextView valueTextView;

    public TextPropertyView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Inflate has to come before ButterKnife.bind, or the three @BindView fields stay null
        // when readStyleAttributes and initEditPreview run.
        inflate(context, R.layout.property_text, this);
        ButterKnife.bind(this);

        readStyleAttributes(context, attrs);

        // Runs last, so the preview binds into fully initialised fields.
        initEditPreview();
    }

    @Override
    protected void previewProperty(final CharSequence property) {
        setProperty(property, "Value");
    }

    @Override
    protected void onOrientationChanged(final Alignment alignment) {
        // The same alignment is applied to the container and to both texts, so the name and value
        // stay aligned with each other.
        alignment.applyToContainer(this.containerView);
        alignment.applyToText(this.nameTextView);
        alignment.applyToText(this.valueTextView);
    }

    @Override
    protected void updateView(final CharSequence property, final boolean isNameChanged, final Object value, final boolean isValueChanged) {
        // A value that is not a CharSequence throws ClassCastException. A null value passes
        // through and shows as empty text.
        bindText(property, isNameChanged, (CharSequence) value, isValueChanged);
    }

    protected void bindText(final CharSequence property, final boolean isNameChanged, final CharSequence value, final boolean isValueChanged) {
        // Only the property name decides visibility. When it is null the container is hidden, but
        // the old texts are kept rather than cleared.
        if (property != null) {
            this.containerView.setVisibility(View.VISIBLE);
            this.nameTextView.setText(property);
            this.valueTextView.setText(value);
        } else {
            this.containerView.setVisibility(View.GONE);
        }
    }
}
