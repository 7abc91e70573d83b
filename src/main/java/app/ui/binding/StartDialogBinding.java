/*
 * Binds the start dialog layout, which pairs start and back buttons with an image, headline and
 * subhead, to public final fields. bind receives the already inflated root and resolves the seven
 * children by id one by one. It returns a binding only when none is missing. Otherwise it throws a
 * NullPointerException naming the first missing resource.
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

public final class StartDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView assistantImageView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final RelativeLayout contentGroup;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final HtmlTextView subheadTextView;

  /**
   * Private, because bind supplies views it has already checked for null.
   */
  private StartDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView assistantImageView, @NonNull Button backButton,
      @NonNull LinearLayout buttonsGroup, @NonNull RelativeLayout contentGroup,
      @NonNull TextView headlineTextView, @NonNull Button startButton,
      @NonNull HtmlTextView subheadTextView) {
    this.rootView = rootView;
    this.assistantImageView = assistantImageView;
    this.backButton = backButton;
    this.buttonsGroup = buttonsGroup;
    this.contentGroup = contentGroup;
    this.headlineTextView = headlineTextView;
    this.startButton = startButton;
    this.subheadTextView = subheadTextView;
  }

  @NonNull
  public static StartDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block turns each null check into an early exit to the throw, leaving id on the
    // child that failed.
    missingId: {
      id = R.id.assistantImageView;
      ImageView assistantImageView = ViewBindings.findChildViewById(rootView, id);
      if (assistantImageView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The subhead is looked up last, so it is reported only when every earlier child was found.
      id = R.id.subheadTextView;
      HtmlTextView subheadTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new StartDialogBinding((LinearLayout) rootView, assistantImageView, backButton,
          buttonsGroup, contentGroup, headlineTextView, startButton, subheadTextView);
    }
    // A missing start button leads to a message ending in id/startButton, taken from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
