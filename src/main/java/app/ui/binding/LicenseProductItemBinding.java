/*
 * Binds one product item row from the main_page_license_product_item layout, holding its icon,
 * texts and purchase button. inflate builds the row and hands it to bind, which looks up the seven
 * children in order. The binding is constructed only when all of them exist. A missing child
 * raises a NullPointerException naming its resource, so no binding with null fields is returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.appsisle.developerassistant.R;

public final class LicenseProductItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final Button purchaseButton;

  private LicenseProductItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descriptionText, @NonNull LinearLayout detailsLayout,
      @NonNull TextView detailsText, @NonNull ImageView iconView, @NonNull TextView nameText,
      @NonNull TextView priceText, @NonNull Button purchaseButton) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.detailsLayout = detailsLayout;
    this.detailsText = detailsText;
    this.iconView = iconView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.purchaseButton = purchaseButton;
  }

  @NonNull
  public static LicenseProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields the row root with layout params that fit
    // the parent. The row is added by hand only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.main_page_license_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseProductItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each null check exits this block to the throw below, and all seven lookups must pass to
    // reach the return.
    missingId: {
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.iterator;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.purchaseButton;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so only that layout type can be bound here.
      return new LicenseProductItemBinding((RelativeLayout) rootView, descriptionText,
          detailsLayout, detailsText, iconView, nameText, priceText, purchaseButton);
    }
    // With the purchase button absent, the message reads Missing required view with ID: followed
    // by a name ending in id/purchaseButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
