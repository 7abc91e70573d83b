/*
 * Fills the six view fields of an AssistantPresenter from its inflated assistant layout, one
 * lookup per resource id with the expected view type. ButterKnife.bind locates this class for the
 * presenter by its name, and unbinding is native.
 */
package com.jw.devassist.ui.screens.assistant;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import arm.Loader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.toolboxlayout.ToolboxLayout;

public class AssistantPresenter_ViewBinding implements Unbinder {
  private AssistantPresenter target;

  static {
    Loader.registerNativesForClass(161);
    native_special_clinit2();
  }

  /**
   * Runs during ButterKnife.bind in the presenter's constructor. The background, window
   * controller, bar listeners and content container are set up after that, and all of them read
   * these fields.
   */
  public AssistantPresenter_ViewBinding(AssistantPresenter target, View source) {
    this.target = target;

    target.assistantRoot = Utils.b(source, R.id.assistantRoot, "field 'assistantRoot'", ViewGroup.class);
    target.hierarchyViewGroup = Utils.b(source, R.id.hierarchyViewGroup, "field 'hierarchyViewGroup'", ViewGroup.class);
    target.assistantToolbox = Utils.b(source, R.id.assistantToolbox, "field 'assistantToolbox'", ToolboxLayout.class);
    target.assistantContentGroup = Utils.b(source, R.id.assistantContentGroup, "field 'assistantContentGroup'", ViewGroup.class);
    target.assistantViewPager = Utils.b(source, R.id.assistantViewPager, "field 'assistantViewPager'", ViewPager.class);
    // The bar is typed as the custom AssistantBarView, which has its own binding for its buttons
    // and title strip.
    target.assistantBarView = Utils.b(source, R.id.assistantBarView, "field 'assistantBarView'", AssistantBarView.class);
  }

  private static native void native_special_clinit2();

  @Override
  public native void unbind();
}
