/*
 * Connects ElementPathPropertyView to its inflated layout. The constructor looks up four required
 * views by id, assigns them to the view's fields and attaches click listeners to the two arrows
 * that call the view's handlers. unbind reverses this by nulling the fields and removing the
 * listeners. It can run only once.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.ElementPathView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ElementPathPropertyView_ViewBinding implements Unbinder {
  private ElementPathPropertyView target;

  private View goToParentView;

  private View goBackToChildView;

  /**
   * Each lookup throws if its id is missing or the view has the wrong type, so the layout must
   * contain all four ids.
   */
  public ElementPathPropertyView_ViewBinding(final ElementPathPropertyView target, View source) {
    this.target = target;

    View view;
    target.containerView = Utils.findRequiredViewAsType(source, R.id.propertyContainerView, "field 'containerView'", ViewGroup.class);
    target.elementPathView = Utils.findRequiredViewAsType(source, R.id.elementPathView, "field 'elementPathView'", ElementPathView.class);
    view = Utils.findRequiredView(source, R.id.goToParentImageView, "field 'goToParentImageView' and method 'onGoToParentClick'");
    target.goToParentImageView = Utils.castView(view, R.id.goToParentImageView, "field 'goToParentImageView'", ImageView.class);
    goToParentView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap on an arrow
    // navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoToParentClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goBackToChildImageView, "field 'goBackToChildImageView' and method 'onBackToChildClick'");
    target.goBackToChildImageView = Utils.castView(view, R.id.goBackToChildImageView, "field 'goBackToChildImageView'", ImageView.class);
    goBackToChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackToChildClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ElementPathPropertyView target = this.target;
    // A second unbind finds the target already null and fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerView = null;
    target.elementPathView = null;
    target.goToParentImageView = null;
    target.goBackToChildImageView = null;

    // Removing the listeners stops the arrows from calling back into the view's handlers.
    goToParentView.setOnClickListener(null);
    goToParentView = null;
    goBackToChildView.setOnClickListener(null);
    goBackToChildView = null;
  }
}
