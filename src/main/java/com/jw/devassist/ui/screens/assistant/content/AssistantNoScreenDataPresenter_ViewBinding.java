/*
 * Connects the no-screen-data presenter's settings button to onOpenAssistSettingsButton with a
 * debounced click listener. It binds no fields, so unbind only removes that listener, and a second
 * unbind throws.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class AssistantNoScreenDataPresenter_ViewBinding implements Unbinder {
  private AssistantNoScreenDataPresenter target;

  private View settingsButtonView;

  public AssistantNoScreenDataPresenter_ViewBinding(final AssistantNoScreenDataPresenter target, View source) {
    this.target = target;

    View view;
    // The description passed here names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.openAssistSettingsButton, "method 'onOpenAssistSettingsButton'");
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOpenAssistSettingsButton();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // There are no bound fields on the presenter to clear, so nulling target is enough to mark the
    // binding as released.
    target = null;

    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
