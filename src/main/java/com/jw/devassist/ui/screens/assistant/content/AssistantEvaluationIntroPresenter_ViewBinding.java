/*
 * Binds the intro presenter's two annotated view fields by id, casting each to its declared type.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind clears those
 * fields and may be called only once.
 */
package com.jw.devassist.ui.screens.assistant.content;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.StatusBarLayout;

public class AssistantEvaluationIntroPresenter_ViewBinding implements Unbinder {
  private AssistantEvaluationIntroPresenter target;

  public AssistantEvaluationIntroPresenter_ViewBinding(AssistantEvaluationIntroPresenter target,
      View source) {
    this.target = target;

    target.sceneRootView = Utils.findRequiredViewAsType(source, R.id.sceneRootView, "field 'sceneRootView'", ViewGroup.class);
    target.statusBarLayout = Utils.findRequiredViewAsType(source, R.id.statusView, "field 'statusBarLayout'", StatusBarLayout.class);
  }

  @Override
  public void unbind() {
    AssistantEvaluationIntroPresenter target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.sceneRootView = null;
    target.statusBarLayout = null;
  }
}
