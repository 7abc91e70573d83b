/*
 * Connects the container, name text and value spinner fields of
 * TextWithDetailsSelectionPropertyView to views found by id in a source view. Each field is
 * assigned through Utils.findRequiredViewAsType, which fails when a view is missing or is not of
 * the expected type. unbind nulls these fields and may succeed only once per binder.
 */
package com.jw.devassist.ui.properties.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

/**
 * View binder for TextWithDetailsSelectionPropertyView property view.
 *
 */
public class TextWithDetailsSelectionPropertyView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null afterwards is what lets unbind reject a
   * second call.
   */
  private TextWithDetailsSelectionPropertyView target;

  public TextWithDetailsSelectionPropertyView_ViewBinding(TextWithDetailsSelectionPropertyView target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field 'containerView'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.valueSpinner = Utils.findRequiredViewAsType(source, R.id.valueSpinner, "field 'valueSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    TextWithDetailsSelectionPropertyView target = this.target;
    // A repeated unbind throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the view's fields, so the binder stops referring to
    // the view.
    this.target = null;

    target.containerView = null;
    target.nameTextView = null;
    target.valueSpinner = null;
  }
}
