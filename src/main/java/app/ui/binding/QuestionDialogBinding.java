/*
 * Holds the views of the question dialog layout, which offers yes, no and maybe buttons beside its
 * image, headline and subhead. Callers inflate the layout and pass its root to bind. bind finds
 * all eight required children by id in a fixed order and only then calls the private constructor.
 * The first child that cannot be found stops binding with a NullPointerException naming its
 * resource.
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

public final class QuestionDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView assistantImageView;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final RelativeLayout contentGroup;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final Button maybeButton;

  @NonNull
  public final Button noButton;

  @NonNull
  public final HtmlTextView subheadTextView;

  @NonNull
  public final Button yesButton;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private QuestionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView assistantImageView, @NonNull LinearLayout buttonsGroup,
      @NonNull RelativeLayout contentGroup, @NonNull TextView headlineTextView,
      @NonNull Button maybeButton, @NonNull Button noButton,
      @NonNull HtmlTextView subheadTextView, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.assistantImageView = assistantImageView;
    this.buttonsGroup = buttonsGroup;
    this.contentGroup = contentGroup;
    this.headlineTextView = headlineTextView;
    this.maybeButton = maybeButton;
    this.noButton = noButton;
    this.subheadTextView = subheadTextView;
    this.yesButton = yesButton;
  }

  @NonNull
  public static QuestionDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed check breaks out here and skips the return. id still holds the child just searched,
    // which the throw reports.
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

      id = R.id.maybeButton;
      Button maybeButton = ViewBindings.findChildViewById(rootView, id);
      if (maybeButton == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.subheadTextView;
      HtmlTextView subheadTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadTextView == null) {
        break missingId;
      }

      // The yes button is checked last, so it is reported only if every earlier child was found.
      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // Arguments go in constructor order, and a root that is not a LinearLayout makes the cast
      // throw ClassCastException.
      return new QuestionDialogBinding((LinearLayout) rootView, assistantImageView, buttonsGroup,
          contentGroup, headlineTextView, maybeButton, noButton, subheadTextView, yesButton);
    }
    // For a missing maybe button the resource name ends in id/maybeButton, in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
