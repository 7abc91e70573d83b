/*
 * Assigns six view fields of a LicenseProductsScene, each from Utils.b called with the source
 * view, an R.id, a string naming the field and the field's declared class. The Unbinder method a()
 * is native.
 */
package com.jw.devassist.ui.screens.main.pages.license;

import android.view.View;
import android.view.ViewGroup;

import arm.Loader;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.AdapterLinearLayout;
import com.jw.devassist.ui.views.StatusBarLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

public class LicenseProductsScene_ViewBinding implements Unbinder {
  private LicenseProductsScene target;

  // The method bodies of this class are native and get registered here.
  static {
    Loader.registerNativesForClass(363);
    native_special_clinit2();
  }

  public LicenseProductsScene_ViewBinding(LicenseProductsScene target, View source) {
    this.target = target;

    // Two ids do not match their field names: rootView is looked up as R.id.sceneRootView and
    // statusBarLayout as R.id.statusView, so a layout rename must follow the id, not the field.
    target.rootView = Utils.b(source, R.id.sceneRootView, "field 'rootView'", ViewGroup.class);
    target.contentView = Utils.b(source, R.id.contentView, "field 'contentView'", ViewGroup.class);
    target.statusBarLayout = Utils.b(source, R.id.statusView, "field 'statusBarLayout'", StatusBarLayout.class);
    // The last three ids and classes mirror the @BindView annotations in LicenseProductsScene.
    target.productsListView = Utils.b(source, R.id.productsListView, "field 'productsListView'", AdapterLinearLayout.class);
    target.productsListPositiveProgressView = Utils.b(source, R.id.productsListPositiveProgressView, "field 'productsListPositiveProgressView'", CircleProgressBar.class);
    target.productsListNegativeProgressView = Utils.b(source, R.id.productsListNegativeProgressView, "field 'productsListNegativeProgressView'", CircleProgressBar.class);
  }

  private static native void native_special_clinit2();

  @Override
  public native void a();
}
