/*
 * Implements ProductsContract.ProductsView on top of an android.transition.Scene. The constructor
 * stores the activity, presenter and scene, and installs enter and exit Runnables on the scene,
 * which the transition framework runs when the scene is entered or left.
 * LicenseProductsScene_ViewBinding assigns the view fields. Product lists, selection, product and
 * license action listeners, and message display all go through native methods.
 */
package com.jw.devassist.ui.screens.main.pages.license;

import android.app.Activity;
import android.content.DialogInterface;
import android.transition.Scene;
import android.view.View;
import android.view.ViewGroup;

import arm.Loader;

import butterknife.BindView;
import butterknife.Unbinder;

import com.appsisle.developerassistant.R;
import com.jw.base.ui.views.AdapterLinearLayout;
import com.jw.devassist.domain.license.LicenseProduct;
import com.jw.devassist.domain.license.License2;
import com.jw.devassist.ui.views.StatusBarLayout;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import java.util.List;

public class LicenseProductsScene implements ProductsContract.ProductsView {

    static final String TAG = "LicenseProductsScene";

    ViewGroup rootView;
    ViewGroup contentView;
    StatusBarLayout statusBarLayout;
    @BindView(R.id.productsListView) AdapterLinearLayout productsListView;
    @BindView(R.id.productsListPositiveProgressView) CircleProgressBar productsListPositiveProgressView;
    @BindView(R.id.productsListNegativeProgressView) CircleProgressBar productsListNegativeProgressView;

    final Activity activity;
    final Scene transitionScene;
    final ProductsContract presenter;

    Unbinder unbinder;
    ProductsAdapter adapter;

    // The method bodies of this class are native and get registered here.
    static {
        Loader.registerNativesForClass(362);
        native_special_clinit24();
    }

    public LicenseProductsScene(Activity activity, ProductsContract presenter, Scene scene) {
        super();
        this.activity = activity;
        this.presenter = presenter;
        this.transitionScene = scene;

        // Both Runnables are instance field initializers, which Java runs after super() and before
        // this body, so neither is null when it is passed here.
        scene.setEnterAction(enterAction);
        scene.setExitAction(exitAction);
    }


    /**
     * An anonymous Runnable whose run() is native and is bound in its own static block, separately
     * from the outer class.
     */
    Runnable enterAction = new Runnable() {
        static {
            Loader.registerNativesForClass(361);
            native_special_clinit2();
        }

        private static native void native_special_clinit2();

        @Override
        public native void run();
    };
    /**
     * SceneExitAction receives this while the constructor is still running, so activity, presenter
     * and transitionScene are still null at that moment.
     */
    Runnable exitAction = new SceneExitAction(this);

    static native void access$000(DialogInterface dialog, int which);

    private static native void native_special_clinit24();

    public native Scene c();

    public native void a();

    native void a(View view);

    public native void b(View view);

    public native void f();

    native void d();

    native void e();

    native void g();

    native void h();

    native void i();

    @Override
    public native void a(List<LicenseProduct> products);

    native void b(List<LicenseProduct> products);

    native void a(List<LicenseProduct> products, ProductsContract.ProductSelectionListener listener);

    native ProductsAdapter b();

    native void a(String message, String description);

    native void b(String message, String description);

    @Override
    public native void a(LicenseProduct product);

    @Override
    public native void a(ProductsContract.ProductSelectionListener listener);

    public native void b(LicenseProduct product);

    @Override
    public native void a(ProductsContract.ProductActionListener listener, LicenseProduct product);

    @Override
    public native void a(ProductsContract.LicenseActionListener listener, License2 license);

    public native void a(String message, String description, View anchorView);
}
