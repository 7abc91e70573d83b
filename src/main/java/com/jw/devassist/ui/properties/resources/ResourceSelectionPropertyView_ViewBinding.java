/*
 * Connects the three view fields of ResourceSelectionPropertyView to views found by id in a source
 * view, and clears them again on unbind. Each field is assigned through
 * Utils.findRequiredViewAsType, which fails when the id is absent or the view has another type.
 * unbind nulls the fields and can succeed only once.
 */
package com.jw.devassist.ui.properties.resources;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.ResourceView;

/**
 * View binder for {@link ResourceSelectionPropertyView} property view.
 *
 */
public class ResourceSelectionPropertyView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ResourceSelectionPropertyView target;

  public ResourceSelectionPropertyView_ViewBinding(ResourceSelectionPropertyView target,
      View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field 'containerView'", LinearLayout.class);
    target.resourceView = Utils.findRequiredViewAsType(source, R.id.resourceView, "field 'resourceView'", ResourceView.class);
    target.resourceVariantsSpinner = Utils.findRequiredViewAsType(source, R.id.resourceVariantsSpinner, "field 'resourceVariantsSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ResourceSelectionPropertyView target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder no longer holds onto
    // the view.
    this.target = null;

    target.containerView = null;
    target.resourceView = null;
    target.resourceVariantsSpinner = null;
  }
}
