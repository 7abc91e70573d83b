/*
 * Fills HierarchyPagePresenter's two bound fields from the inflated page layout and throws if
 * either id is missing or has the wrong type. unbind nulls the fields again. A second unbind
 * throws because the target is already cleared.
 */
package com.jw.devassist.ui.screens.assistant.pages.hierarchy;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.screens.assistant.pages.hierarchy.views.HierarchyTreeView;

import butterknife.internal.Utils;

public class HierarchyPagePresenter_ViewBinding implements Unbinder {
  private HierarchyPagePresenter target;

  public HierarchyPagePresenter_ViewBinding(HierarchyPagePresenter target, View source) {
    this.target = target;

    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", ViewGroup.class);
    target.hierarchyTreeView = Utils.findRequiredViewAsType(source, R.id.hierarchyTreeView, "field 'hierarchyTreeView'", HierarchyTreeView.class);
  }

  @Override
  public void unbind() {
    HierarchyPagePresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.hierarchyTreeView = null;
  }
}
