package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.StatusBarLayout;

/**
 * Required views of a status bar whose status group holds a text (no back button). Instances are
 * built only by bind, so no field is null.
 */
public final class StatusBarBinding2 {
  @NonNull
  private final StatusBarLayout rootView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final FrameLayout statusLeftView;

  @NonNull
  public final FrameLayout statusRightView;

  private StatusBarBinding2(@NonNull StatusBarLayout rootView, @NonNull TextView actionTextView,
      @NonNull FrameLayout statusLeftView, @NonNull FrameLayout statusRightView) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.statusLeftView = statusLeftView;
    this.statusRightView = statusRightView;
  }

  @NonNull
  public StatusBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.statusLeftView;
      FrameLayout statusLeftView = ViewBindings.findChildViewById(rootView, id);
      if (statusLeftView == null) {
        break missingId;
      }

      id = R.id.statusRightView;
      FrameLayout statusRightView = ViewBindings.findChildViewById(rootView, id);
      if (statusRightView == null) {
        break missingId;
      }

      return new StatusBarBinding2((StatusBarLayout) rootView, actionTextView, statusLeftView,
          statusRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
