/*
 * Connects the three child views of a LayoutFrameView to its fields by id when constructed, and
 * clears those fields again on unbind.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.actions.ActionSelectionPropertyView;

public class LayoutFrameView_ViewBinding implements Unbinder {
  private LayoutFrameView target;

  @UiThread
  public LayoutFrameView_ViewBinding(LayoutFrameView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or of another type, and the quoted field
    // description appears in that error.
    target.frameView = Utils.findRequiredViewAsType(source, R.id.frameView, "field 'frameView'", TextView.class);
    target.frameAndAlternativesView = Utils.findRequiredViewAsType(source, R.id.frameAndAlternativesView, "field 'frameAndAlternativesView'", ActionSelectionPropertyView.class);
    target.sizePropertyView = Utils.findRequiredViewAsType(source, R.id.sizePropertyView, "field 'sizePropertyView'", SizePropertyView.class);
  }

  @Override
  public void unbind() {
    LayoutFrameView target = this.target;
    // A second unbind throws rather than doing nothing, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameView = null;
    target.frameAndAlternativesView = null;
    target.sizePropertyView = null;
  }
}
