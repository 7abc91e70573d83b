/*
 * Fills an AssistantBarView's move button, settings button and title strip from an inflated view.
 * Each view is found by its resource id and expected type, and unbinding is native.
 */
package com.jw.devassist.ui.screens.assistant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import arm.Loader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class AssistantBarView_ViewBinding implements Unbinder {
  private AssistantBarView target;

  static {
    Loader.registerNativesForClass(158);
    native_special_clinit2();
  }

  /**
   * The target must expose package-visible moveButton, settingsButton and titleStrip fields. This
   * constructor writes them directly, so it must finish before the bar view reads them.
   */
  public AssistantBarView_ViewBinding(AssistantBarView target, View source) {
    this.target = target;

    target.moveButton = Utils.b(source, R.id.moveButton, "field 'moveButton'", ImageButton.class);
    target.settingsButton = Utils.b(source, R.id.settingsButton, "field 'settingsButton'", ImageButton.class);
    target.titleStrip = Utils.b(source, R.id.titleStrip, "field 'titleStrip'", ViewGroup.class);
  }

  private static native void native_special_clinit2();

  @Override
  public native void unbind();
}
