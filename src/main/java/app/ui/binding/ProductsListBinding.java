/*
 * Binds the products list layout to typed fields for its header texts, two circle progress bars,
 * the adapter-driven list and an included status bar. The root of that layout is the LinearLayout
 * from com.rey.material.widget. bind looks up each child by id in order, treats the root itself as
 * contentRoot, and builds a nested StatusBarBinding for the status child before constructing the
 * binding. The first missing child, here or inside the status bar, ends binding with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.AdapterLinearLayout;
import com.jw.base.ui.views.HtmlTextView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.rey.material.widget.LinearLayout;

public final class ProductsListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final HtmlTextView productsHeaderDetailsTextView;

  @NonNull
  public final TextView productsHeaderTextView;

  @NonNull
  public final CircleProgressBar productsListNegativeProgressView;

  @NonNull
  public final CircleProgressBar productsListPositiveProgressView;

  @NonNull
  public final AdapterLinearLayout productsListView;

  /**
   * Same object as rootView, exposed publicly as the content root.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final StatusBarBinding statusView;

  private ProductsListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout contentView,
      @NonNull HtmlTextView productsHeaderDetailsTextView,
      @NonNull TextView productsHeaderTextView,
      @NonNull CircleProgressBar productsListNegativeProgressView,
      @NonNull CircleProgressBar productsListPositiveProgressView,
      @NonNull AdapterLinearLayout productsListView, @NonNull LinearLayout contentRoot,
      @NonNull StatusBarBinding statusView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.productsHeaderDetailsTextView = productsHeaderDetailsTextView;
    this.productsHeaderTextView = productsHeaderTextView;
    this.productsListNegativeProgressView = productsListNegativeProgressView;
    this.productsListPositiveProgressView = productsListPositiveProgressView;
    this.productsListView = productsListView;
    this.contentRoot = contentRoot;
    this.statusView = statusView;
  }

  @NonNull
  public static ProductsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.productsHeaderDetailsTextView;
      HtmlTextView productsHeaderDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (productsHeaderDetailsTextView == null) {
        break missingId;
      }

      id = R.id.productsHeaderTextView;
      TextView productsHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (productsHeaderTextView == null) {
        break missingId;
      }

      id = R.id.productsListNegativeProgressView;
      CircleProgressBar productsListNegativeProgressView = ViewBindings.findChildViewById(rootView, id);
      if (productsListNegativeProgressView == null) {
        break missingId;
      }

      id = R.id.productsListPositiveProgressView;
      CircleProgressBar productsListPositiveProgressView = ViewBindings.findChildViewById(rootView, id);
      if (productsListPositiveProgressView == null) {
        break missingId;
      }

      id = R.id.productsListView;
      AdapterLinearLayout productsListView = ViewBindings.findChildViewById(rootView, id);
      if (productsListView == null) {
        break missingId;
      }

      // The content root is the root itself, taken by cast instead of lookup, so there is no id to
      // set or check.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.statusView;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // StatusBarBinding.bind checks the status bar's own four children and casts this child to
      // StatusBarLayout. A wrong type or a missing child there makes this call fail as well.
      StatusBarBinding binding_statusView = StatusBarBinding.bind(statusView);

      // rootView is passed twice, as the private root and as contentRoot.
      return new ProductsListBinding((LinearLayout) rootView, contentView,
          productsHeaderDetailsTextView, productsHeaderTextView, productsListNegativeProgressView,
          productsListPositiveProgressView, productsListView, contentRoot, binding_statusView);
    }
    // If the status child itself is missing, the message ends in id/statusView. Its inner children
    // are reported by StatusBarBinding instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
