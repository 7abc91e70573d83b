/*
 * Connects the container, name text and value text fields of TextPropertyView to views found by id
 * in a source view. Each field is assigned through Utils.findRequiredViewAsType, which fails when
 * a view is missing or has the wrong type. unbind nulls the fields and may be called only once.
 */
package com.jw.devassist.ui.properties.text;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

/**
 * View binder for TextPropertyView property view.
 *
 */
public class TextPropertyView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a later unbind can detect that the bindings are gone.
   */
  private TextPropertyView target;

  public TextPropertyView_ViewBinding(TextPropertyView target, View source) {
    this.target = target;

    target.containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field 'containerView'", LinearLayout.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TextPropertyView target = this.target;
    // A repeated unbind throws IllegalStateException instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so this binder stops holding the view even though the
    // fields are reset afterwards.
    this.target = null;

    target.containerView = null;
    target.nameTextView = null;
    target.valueTextView = null;
  }
}
