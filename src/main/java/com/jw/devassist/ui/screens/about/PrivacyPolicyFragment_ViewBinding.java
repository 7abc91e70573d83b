/*
 * Sets PrivacyPolicyFragment's toolbar and content view from its layout and nulls them again in
 * unbind. The fragment's onDestroyView calls unbind once for each created view; a second call on
 * the same binding throws IllegalStateException.
 */
package com.jw.devassist.ui.screens.about;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class PrivacyPolicyFragment_ViewBinding implements Unbinder {
    private PrivacyPolicyFragment target;

    public PrivacyPolicyFragment_ViewBinding(PrivacyPolicyFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks either id or if a view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.contentTextView = null;
    }
}
