/*
 * Connects AttributePropertyView's underscore fields to the child views of its inflated layout,
 * and clears them again. The constructor looks up each view by id in source and stores it in
 * target. ButterKnife's required lookups throw when an id is missing or the view has the wrong
 * type. unbind nulls the same six fields and may run only once.
 */
package com.jw.devassist.ui.properties.attributes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;

import butterknife.internal.Utils;

public class AttributePropertyView_ViewBinding implements Unbinder {

    private AttributePropertyView target;

    public AttributePropertyView_ViewBinding(AttributePropertyView target, View source) {
        this.target = target;

        target._containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field '_containerView'", ViewGroup.class);
        target._nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field '_nameTextView'", TextView.class);
        target._valueEndView = Utils.findRequiredViewAsType(source, R.id.valueEndView, "field '_valueEndView'", FrameLayout.class);
        target._valueBottomView = Utils.findRequiredViewAsType(source, R.id.valueBottomView, "field '_valueBottomView'", FrameLayout.class);
        // _backgroundMask is declared as a plain View, so this lookup needs no type check.
        target._backgroundMask = Utils.findRequiredView(source, R.id.backgroundMask, "field '_backgroundMask'");
        target._valueResourceSelectionView = Utils.findRequiredViewAsType(source, R.id.valueResourceSelectionView, "field '_valueResourceSelectionView'", ResourceSelectionPropertyView.class);
    }

    @Override
    public void unbind() {
        AttributePropertyView target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._containerView = null;

        target._nameTextView = null;

        target._valueEndView = null;
        target._valueBottomView = null;
        target._backgroundMask = null;
        target._valueResourceSelectionView = null;
    }
}
