/*
 * Gives typed access to the buttons, title strip and fade frames of the assistant_bar layout.
 * inflate builds the layout and passes it to bind, which looks each child up by id in a fixed
 * order. The binding is created only once all five children are found. The first absent child ends
 * binding with a NullPointerException carrying its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.SmartPagerTitleStrip;

import com.appsisle.developerassistant.R;

public final class AssistantBarBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout pagerTitleStripFadeLeft;

  @NonNull
  public final FrameLayout pagerTitleStripFadeRight;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final SmartPagerTitleStrip titleStrip;

  private AssistantBarBinding(@NonNull LinearLayout rootView, @NonNull ImageButton closeButton,
      @NonNull FrameLayout pagerTitleStripFadeLeft,
      @NonNull FrameLayout pagerTitleStripFadeRight, @NonNull ImageButton settingsButton,
      @NonNull SmartPagerTitleStrip titleStrip) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.pagerTitleStripFadeLeft = pagerTitleStripFadeLeft;
    this.pagerTitleStripFadeRight = pagerTitleStripFadeRight;
    this.settingsButton = settingsButton;
    this.titleStrip = titleStrip;
  }

  @NonNull
  public static AssistantBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can make matching layout params, and attachToRoot stays
    // false so the bar itself is returned. The bar is added to parent here only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.assistant_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssistantBarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A failed null check jumps past the return to the throw, with id still set to the child that
    // was not found.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.pagerTitleStripFadeLeft;
      FrameLayout pagerTitleStripFadeLeft = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStripFadeLeft == null) {
        break missingId;
      }

      id = R.id.pagerTitleStripFadeRight;
      FrameLayout pagerTitleStripFadeRight = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStripFadeRight == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.titleStrip;
      SmartPagerTitleStrip titleStrip = ViewBindings.findChildViewById(rootView, id);
      if (titleStrip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new AssistantBarBinding((LinearLayout) rootView, closeButton, pagerTitleStripFadeLeft,
          pagerTitleStripFadeRight, settingsButton, titleStrip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
