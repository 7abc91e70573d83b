/*
 * Assigns the six view fields of a LicenseProductView, each from Utils.b called with the source
 * view, the field's R.id, a string naming that field and the class the field is declared as. The
 * constructor is the only Java logic here; the Unbinder method a() is native.
 */
package com.jw.devassist.ui.screens.main.pages.license;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import arm.Loader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class LicenseProductView_ViewBinding implements Unbinder {
  private LicenseProductView target;

  // The method bodies of this class are native and get registered here.
  static {
    Loader.registerNativesForClass(360);
    native_special_clinit2();
  }

  public LicenseProductView_ViewBinding(LicenseProductView target, View source) {
    this.target = target;

    // The ids and classes here mirror the @BindView annotations on LicenseProductView, so changing
    // one side means changing the other; for example, productIterator uses R.id.productIterator
    // and ImageView in both places.
    target.nameTextView = Utils.b(source, R.id.productNameTextView, "field 'nameTextView'", TextView.class);
    target.priceTextView = Utils.b(source, R.id.productPriceTextView, "field 'priceTextView'", TextView.class);
    target.descriptionTextView = Utils.b(source, R.id.productDescriptionTextView, "field 'descriptionTextView'", TextView.class);
    target.detailsTextView = Utils.b(source, R.id.productDetailsTextView, "field 'detailsTextView'", TextView.class);
    target.purchaseButton = Utils.b(source, R.id.productPurchaseButton, "field 'purchaseButton'", TextView.class);
    target.productIterator = Utils.b(source, R.id.productIterator, "field 'productIterator'", ImageView.class);
  }

  private static native void native_special_clinit2();

  @Override
  public native void a();
}
