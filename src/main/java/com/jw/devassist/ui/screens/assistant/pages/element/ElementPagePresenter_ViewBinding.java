/*
 * Connects an ElementPagePresenter to its inflated layout. The constructor finds the four required
 * views by id and stores them in the presenter's fields, failing if one is missing or has another
 * type. unbind clears those fields once and throws IllegalStateException on a second call.
 */
package com.jw.devassist.ui.screens.assistant.pages.element;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.screens.assistant.pages.element.views.ElementPathPropertyView;

public class ElementPagePresenter_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ElementPagePresenter target;

  public ElementPagePresenter_ViewBinding(ElementPagePresenter target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewGroup.class);
    // The layout id overlayNoViewStateView fills the field named contentOverlayNoViewState.
    target.contentOverlayNoViewState = Utils.findRequiredViewAsType(source, R.id.overlayNoViewStateView, "field 'contentOverlayNoViewState'", ViewGroup.class);
    target.elementPathPropertyView = Utils.findRequiredViewAsType(source, R.id.elementPathPropertyView, "field 'elementPathPropertyView'", ElementPathPropertyView.class);
    target.attributesRecyclerView = Utils.findRequiredViewAsType(source, R.id.attributesRecyclerView, "field 'attributesRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ElementPagePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.contentOverlayNoViewState = null;
    target.elementPathPropertyView = null;
    target.attributesRecyclerView = null;
  }
}
