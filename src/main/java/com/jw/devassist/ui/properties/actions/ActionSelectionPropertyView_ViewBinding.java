/*
 * Looks up the property container and the value spinner in a source view and assigns them to the
 * matching fields of an ActionSelectionPropertyView, then clears them again in unbind.
 * findRequiredViewAsType fails if either id is absent or has the wrong type.
 */
package com.jw.devassist.ui.properties.actions;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class ActionSelectionPropertyView_ViewBinding implements Unbinder {

  private ActionSelectionPropertyView target;

  public ActionSelectionPropertyView_ViewBinding(ActionSelectionPropertyView target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field 'containerView'", LinearLayout.class);
    target.valueSpinner = Utils.findRequiredViewAsType(source, R.id.valueSpinner, "field 'valueSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    ActionSelectionPropertyView target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.valueSpinner = null;
  }
}
