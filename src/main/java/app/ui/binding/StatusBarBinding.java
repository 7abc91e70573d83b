/*
 * Binds a status bar whose root is a StatusBarLayout holding an action text, a back button and
 * left and right frames. bind looks up these four children by id and returns the binding, or
 * throws a NullPointerException naming the first one missing. ProductsListBinding calls it on its
 * included status view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.StatusBarLayout;

public final class StatusBarBinding {
  @NonNull
  private final StatusBarLayout rootView;

  @NonNull
  public final TextView actionTextView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final FrameLayout statusLeftView;

  @NonNull
  public final FrameLayout statusRightView;

  private StatusBarBinding(@NonNull StatusBarLayout rootView, @NonNull TextView actionTextView,
      @NonNull Button backButton, @NonNull FrameLayout statusLeftView,
      @NonNull FrameLayout statusRightView) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.backButton = backButton;
    this.statusLeftView = statusLeftView;
    this.statusRightView = statusRightView;
  }

  /**
   * Returns the StatusBarLayout root that bind cast from the view it was given.
   */
  @NonNull
  public StatusBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null check leaves this block for the throw, and the return is reached only when all
    // four children exist.
    missingId: {
      id = R.id.actionTextView;
      TextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      // The root must be a StatusBarLayout, or the cast throws ClassCastException.
      return new StatusBarBinding((StatusBarLayout) rootView, actionTextView, backButton,
          statusLeftView, statusRightView);
    }
    // A missing right frame gives a message ending in id/statusRightView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
