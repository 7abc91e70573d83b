/*
 * Binds the assistant screen layout, a FrameLayout root holding the screen's bar, pager, toolbox
 * and content groups. bind finds each required child by id and stops with a NullPointerException
 * naming the first one missing. Once every child is found, it fills the private constructor. The
 * root is passed twice, kept privately as rootView and publicly as rootContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.MoreStableViewPager;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.screens.assistant.AssistantBarView;
import com.jw.devassist.ui.views.toolboxlayout.ToolboxLayout;

public final class AssistantScreenBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AssistantBarView assistantBarView;

  @NonNull
  public final FrameLayout assistantContentGroup;

  /**
   * Same object as the private rootView, exposed so callers can reach the root FrameLayout.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final ToolboxLayout assistantToolbox;

  @NonNull
  public final MoreStableViewPager assistantViewPager;

  @NonNull
  public final FrameLayout hierarchyViewGroup;

  private AssistantScreenBinding(@NonNull FrameLayout rootView,
      @NonNull AssistantBarView assistantBarView,
      @NonNull FrameLayout assistantContentGroup, @NonNull FrameLayout rootContainer,
      @NonNull ToolboxLayout assistantToolbox,
      @NonNull MoreStableViewPager assistantViewPager,
      @NonNull FrameLayout hierarchyViewGroup) {
    this.rootView = rootView;
    this.assistantBarView = assistantBarView;
    this.assistantContentGroup = assistantContentGroup;
    this.rootContainer = rootContainer;
    this.assistantToolbox = assistantToolbox;
    this.assistantViewPager = assistantViewPager;
    this.hierarchyViewGroup = hierarchyViewGroup;
  }

  @NonNull
  public static AssistantScreenBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // id is reset before each lookup, so after a break it names the child that failed. The root
    // container step sets no id because it involves no null check.
    missingId: {
      id = R.id.assistantBarView;
      AssistantBarView assistantBarView = ViewBindings.findChildViewById(rootView, id);
      if (assistantBarView == null) {
        break missingId;
      }

      id = R.id.assistantContentGroup;
      FrameLayout assistantContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (assistantContentGroup == null) {
        break missingId;
      }

      // Taken from the root itself instead of looked up, so no null check follows. A root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.assistantToolbox;
      ToolboxLayout assistantToolbox = ViewBindings.findChildViewById(rootView, id);
      if (assistantToolbox == null) {
        break missingId;
      }

      id = R.id.assistantViewPager;
      MoreStableViewPager assistantViewPager = ViewBindings.findChildViewById(rootView, id);
      if (assistantViewPager == null) {
        break missingId;
      }

      id = R.id.hierarchyViewGroup;
      FrameLayout hierarchyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (hierarchyViewGroup == null) {
        break missingId;
      }

      return new AssistantScreenBinding((FrameLayout) rootView, assistantBarView,
          assistantContentGroup, rootContainer, assistantToolbox, assistantViewPager,
          hierarchyViewGroup);
    }
    // For a missing pager the message ends in id/assistantViewPager, the package:type/entry form
    // that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
