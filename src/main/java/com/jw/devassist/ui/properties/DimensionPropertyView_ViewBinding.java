/*
 * Binds the three child views of DimensionPropertyView by id into its protected fields.
 * Utils.findRequiredViewAsType throws when a view is missing or has the wrong type. unbind clears
 * those fields and may run only once.
 */
package com.jw.devassist.ui.properties;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;

import butterknife.internal.Utils;

public class DimensionPropertyView_ViewBinding implements Unbinder {
  private DimensionPropertyView target;

  public DimensionPropertyView_ViewBinding(DimensionPropertyView target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field 'containerView'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DimensionPropertyView target = this.target;
    // A second unbind fails here because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call is rejected by the check above.
    this.target = null;

    target.containerView = null;
    target.nameTextView = null;
    target.valueTextView = null;
  }
}
