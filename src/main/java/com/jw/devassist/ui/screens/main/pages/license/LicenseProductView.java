/*
 * A FrameLayout holding five TextViews and an ImageView for one LicenseProduct, with each field
 * assigned by LicenseProductView_ViewBinding from a view id. Apart from the constructor, every
 * method is native and is bound when the class loads, including setProduct and
 * setOnPurchaseClickListener.
 */
package com.jw.devassist.ui.screens.main.pages.license;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import arm.Loader;

import butterknife.BindView;

import com.appsisle.developerassistant.R;
import com.jw.devassist.domain.license.LicenseProduct;

public class LicenseProductView extends FrameLayout {

    @BindView(R.id.productNameTextView) TextView nameTextView;
    @BindView(R.id.productPriceTextView) TextView priceTextView;
    @BindView(R.id.productDescriptionTextView) TextView descriptionTextView;
    @BindView(R.id.productDetailsTextView) TextView detailsTextView;
    @BindView(R.id.productPurchaseButton) TextView purchaseButton;
    @BindView(R.id.productIterator) ImageView productIterator;

    // The method bodies of this class are native and get registered here.
    static {
        // Registration has to come before the native_special_clinit6 call, so that method already
        // has a bound body when the static block invokes it.
        Loader.registerNativesForClass(359);
        native_special_clinit6();
    }

    public LicenseProductView(Context context) {
        super(context);
        a(context);
    }

    private static native void native_special_clinit6();

    public native void a();

    native void a(Context context);

    protected native void b();

    public native void setProduct(LicenseProduct product);

    public native void setOnPurchaseClickListener(OnClickListener listener);
}
