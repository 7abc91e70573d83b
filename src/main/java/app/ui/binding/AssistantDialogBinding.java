/*
 * Holds the views of an assistant dialog layout in public final fields. Only bind is offered, so
 * the caller inflates the layout and passes its root in. bind looks up the seven children one
 * after another and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.HtmlTextView;

public final class AssistantDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView assistantImageView;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final Button byeButton;

  @NonNull
  public final RelativeLayout contentGroup;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final Button showMeButton;

  @NonNull
  public final HtmlTextView subheadTextView;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private AssistantDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView assistantImageView, @NonNull LinearLayout buttonsGroup,
      @NonNull Button byeButton, @NonNull RelativeLayout contentGroup,
      @NonNull TextView headlineTextView, @NonNull Button showMeButton,
      @NonNull HtmlTextView subheadTextView) {
    this.rootView = rootView;
    this.assistantImageView = assistantImageView;
    this.buttonsGroup = buttonsGroup;
    this.byeButton = byeButton;
    this.contentGroup = contentGroup;
    this.headlineTextView = headlineTextView;
    this.showMeButton = showMeButton;
    this.subheadTextView = subheadTextView;
  }

  @NonNull
  public static AssistantDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The label lets each null check skip all remaining lookups at once. Code after this block
    // runs only when a child is missing.
    missingId: {
      id = R.id.assistantImageView;
      ImageView assistantImageView = ViewBindings.findChildViewById(rootView, id);
      if (assistantImageView == null) {
        break missingId;
      }

      id = R.id.buttonsGroup;
      LinearLayout buttonsGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGroup == null) {
        break missingId;
      }

      id = R.id.byeButton;
      Button byeButton = ViewBindings.findChildViewById(rootView, id);
      if (byeButton == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      RelativeLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.showMeButton;
      Button showMeButton = ViewBindings.findChildViewById(rootView, id);
      if (showMeButton == null) {
        break missingId;
      }

      id = R.id.subheadTextView;
      // findChildViewById is generic, so its result is inferred as HtmlTextView here and no cast
      // is written.
      HtmlTextView subheadTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadTextView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new AssistantDialogBinding((LinearLayout) rootView, assistantImageView, buttonsGroup,
          byeButton, contentGroup, headlineTextView, showMeButton, subheadTextView);
    }
    // The name carries package, type and entry, so a missing bye button gives a message ending in
    // id/byeButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
