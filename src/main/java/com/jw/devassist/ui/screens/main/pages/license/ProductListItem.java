/*
 * A ListItem built from a LicenseProductView. Each of its seven interface methods is native and is
 * bound when the class loads: four return String, one returns float, plus getTitle() and
 * getType().
 */
package com.jw.devassist.ui.screens.main.pages.license;

import arm.Loader;

import app.common.ui.list.items.ListItem;

class ProductListItem implements ListItem {

    // The method bodies of this class are native and get registered here.
    static {
        Loader.registerNativesForClass(358);
        native_special_clinit8();
    }

    ProductListItem(LicenseProductView productView) {
    }

    private static native void native_special_clinit8();

    @Override
    public native String a();

    @Override
    public native String b();

    @Override
    public native String c();

    @Override
    public native String d();

    @Override
    public native float e();

    @Override
    public native String getTitle();

    @Override
    public native ListItemType getType();
}
