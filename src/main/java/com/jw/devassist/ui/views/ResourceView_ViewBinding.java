/*
 * Looks up the name, type and package text views of a ResourceView by id inside the given source
 * view and stores them in its fields; unbind later clears those fields again.
 */
package com.jw.devassist.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;

import butterknife.internal.Utils;

public class ResourceView_ViewBinding implements Unbinder {
  private ResourceView target;

  public ResourceView_ViewBinding(ResourceView target, View source) {
    this.target = target;

    // Each lookup requires a view with that id that is a TextView; the quoted field name is used
    // in the error.
    target.idPackageTextView = Utils.findRequiredViewAsType(source, R.id.idPackageTextView, "field 'idPackageTextView'", TextView.class);
    target.idTypeTextView = Utils.findRequiredViewAsType(source, R.id.idTypeTextView, "field 'idTypeTextView'", TextView.class);
    target.idNameTextView = Utils.findRequiredViewAsType(source, R.id.idNameTextView, "field 'idNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ResourceView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call throws instead of clearing twice.
    this.target = null;

    target.idPackageTextView = null;
    target.idTypeTextView = null;
    target.idNameTextView = null;
  }
}
