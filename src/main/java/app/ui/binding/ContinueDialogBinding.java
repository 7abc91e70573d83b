/*
 * Exposes the views of the continue dialog layout, with its image, headline, subhead and two
 * buttons, as public final fields. bind takes an already inflated root and checks the seven
 * required children in a fixed order. It constructs the binding only if all of them are present.
 * The first missing child ends binding with a NullPointerException whose message holds that
 * child's resource name.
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

public final class ContinueDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView assistantImageView;

  @NonNull
  public final LinearLayout buttonsGroup;

  @NonNull
  public final RelativeLayout contentGroup;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final HtmlTextView subheadTextView;

  @NonNull
  public final Button whatButton;

  /**
   * Private, so that only bind, after every lookup has succeeded, can create an instance.
   */
  private ContinueDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView assistantImageView, @NonNull LinearLayout buttonsGroup,
      @NonNull RelativeLayout contentGroup, @NonNull Button continueButton,
      @NonNull TextView headlineTextView, @NonNull HtmlTextView subheadTextView,
      @NonNull Button whatButton) {
    this.rootView = rootView;
    this.assistantImageView = assistantImageView;
    this.buttonsGroup = buttonsGroup;
    this.contentGroup = contentGroup;
    this.continueButton = continueButton;
    this.headlineTextView = headlineTextView;
    this.subheadTextView = subheadTextView;
    this.whatButton = whatButton;
  }

  @NonNull
  public static ContinueDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id naming
    // the failed lookup.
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

      // The resource id here is continue_button while the field is continueButton, so a missing
      // button is reported as id/continue_button.
      id = R.id.continue_button;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.headlineTextView;
      TextView headlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.subheadTextView;
      HtmlTextView subheadTextView = ViewBindings.findChildViewById(rootView, id);
      if (subheadTextView == null) {
        break missingId;
      }

      id = R.id.whatButton;
      Button whatButton = ViewBindings.findChildViewById(rootView, id);
      if (whatButton == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new ContinueDialogBinding((LinearLayout) rootView, assistantImageView, buttonsGroup,
          contentGroup, continueButton, headlineTextView, subheadTextView, whatButton);
    }
    // getResourceName returns the full package:type/entry name of the id left by the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
