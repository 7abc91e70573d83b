/*
 * Binder for TextPropertySelectionPropertyView. Its constructor looks up only
 * propertyContainerView as a LinearLayout, and unbind throws IllegalStateException on every call.
 */
package com.jw.devassist.ui.properties.text;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

/**
 * View binder for TextPropertySelectionPropertyView property view.
 *
 */
public class TextPropertySelectionPropertyView_ViewBinding implements Unbinder {

    public TextPropertySelectionPropertyView_ViewBinding(final TextPropertySelectionPropertyView target,
            final View source) {
        // Utils.findRequiredViewAsType fails when the id is missing from source or the view is not
        // a LinearLayout.
        final LinearLayout containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field 'containerView'", LinearLayout.class);
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
