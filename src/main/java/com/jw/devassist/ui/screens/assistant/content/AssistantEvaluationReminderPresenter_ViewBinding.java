/*
 * Binds the reminder presenter's three view fields and connects the continue button's clicks to
 * onContinueEvaluationButtonClick through a debounced listener. unbind clears the fields, removes
 * the listener and may be called only once.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.StatusBarLayout;

public class AssistantEvaluationReminderPresenter_ViewBinding implements Unbinder {
  private AssistantEvaluationReminderPresenter target;

  private View continueButtonView;

  public AssistantEvaluationReminderPresenter_ViewBinding(
      final AssistantEvaluationReminderPresenter target, View source) {
    this.target = target;

    target.sceneRootView = Utils.findRequiredViewAsType(source, R.id.sceneRootView, "field 'sceneRootView'", ViewGroup.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusBarLayout'", StatusBarLayout.class);
    View view;
    // The button is first fetched as a plain View and then cast separately, because that raw view
    // also receives the click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.continueEvaluationButton, "field 'continueEvaluationButton' and method 'onContinueEvaluationButtonClick'");
    target.continueEvaluationButton = Utils.castView(view, R.id.continueEvaluationButton, "field 'continueEvaluationButton'", Button.class);
    // Holding the raw view lets unbind remove the listener even after the presenter's field has
    // been nulled.
    continueButtonView = view;
    // The debounced listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not start two transitions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContinueEvaluationButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    AssistantEvaluationReminderPresenter target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sceneRootView = null;
    target.statusBarLayout = null;
    target.continueEvaluationButton = null;

    // Clearing the listener drops the anonymous class's reference to the presenter, so the button
    // no longer keeps it alive.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
