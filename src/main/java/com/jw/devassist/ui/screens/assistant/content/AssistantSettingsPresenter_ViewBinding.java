/*
 * Binds the settings presenter's slider and two spinners by id and type, throwing if any view is
 * missing. It connects the main-app and About buttons to their click methods with debounced
 * listeners. unbind nulls the three fields, removes both listeners and throws if called twice.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.orientation.OrientedSpinner;
import com.rey.material.widget.Slider;

public class AssistantSettingsPresenter_ViewBinding implements Unbinder {
  private AssistantSettingsPresenter target;

  private View mainButtonView;

  private View aboutButtonView;

  public AssistantSettingsPresenter_ViewBinding(final AssistantSettingsPresenter target, View source) {
    this.target = target;

    View view;
    target.overlayOpacitySlider = Utils.findRequiredViewAsType(source, R.id.overlayOpacitySlider, "field 'overlayOpacitySlider'", Slider.class);
    target.showRulesSpinner = Utils.findRequiredViewAsType(source, R.id.showRulesSpinner, "field 'showRulesSpinner'", OrientedSpinner.class);
    target.markRulesSpinner = Utils.findRequiredViewAsType(source, R.id.markRulesSpinner, "field 'markRulesSpinner'", OrientedSpinner.class);
    // The local variable view is reused for both buttons, so each button is stored in its own
    // field before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.openMainButton, "method 'onOpenMainApplicationClick'");
    mainButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenMainApplicationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.openAboutButton, "method 'onOpenAboutClick'");
    aboutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenAboutClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssistantSettingsPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.overlayOpacitySlider = null;
    target.showRulesSpinner = null;
    target.markRulesSpinner = null;

    // Both listeners are removed so the anonymous classes no longer hold the presenter; each raw
    // view reference is then dropped.
    mainButtonView.setOnClickListener(null);
    mainButtonView = null;
    aboutButtonView.setOnClickListener(null);
    aboutButtonView = null;
  }
}
