/*
 * Gives typed access to the views of the assistant_accessibility_reminder layout, so callers need
 * no lookups of their own. Both inflate overloads build the layout from its resource and pass the
 * new root to bind. bind finds each required child by id, builds the nested status bar binding and
 * passes everything to the private constructor. A missing child stops binding with a
 * NullPointerException naming that child's resource, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.HtmlTextView;

public final class AssistantAccessibilityReminderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HtmlTextView bodyTextView;

  @NonNull
  public final Button dismissButton;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final RelativeLayout sceneRootView;

  @NonNull
  public final StatusBarBinding2 statusView;

  private AssistantAccessibilityReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull HtmlTextView bodyTextView, @NonNull Button dismissButton,
      @NonNull ImageView illustrationImageView, @NonNull RelativeLayout sceneRootView,
      @NonNull StatusBarBinding2 statusView) {
    this.rootView = rootView;
    this.bodyTextView = bodyTextView;
    this.dismissButton = dismissButton;
    this.illustrationImageView = illustrationImageView;
    this.sceneRootView = sceneRootView;
    this.statusView = statusView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout params from a
   * parent.
   */
  @NonNull
  public static AssistantAccessibilityReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssistantAccessibilityReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create fitting layout params, and attachToRoot false makes
    // it return the layout root itself. Attaching is done here instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.assistant_accessibility_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantAccessibilityReminderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any failed check breaks to the throw after this block. Lookups run in a fixed order, so only
    // the first missing child is reported.
    missingId: {
      id = R.id.bodyTextView;
      HtmlTextView bodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (bodyTextView == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.illustrationImageView;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.sceneRootView;
      RelativeLayout sceneRootView = ViewBindings.findChildViewById(rootView, id);
      if (sceneRootView == null) {
        break missingId;
      }

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // The status child is taken as a plain View and handed to StatusBarBinding2.bind to build
      // its own binding.
      StatusBarBinding2 binding_statusView = StatusBarBinding2.bind(statusView);

      return new AssistantAccessibilityReminderBinding((RelativeLayout) rootView, bodyTextView,
          dismissButton, illustrationImageView, sceneRootView, binding_statusView);
    }
    // getResourceName gives the full package:type/entry name, so a missing dismiss button yields a
    // message ending in id/dismissButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
