/*
 * Contract for an adapter that exposes several properties by index and keeps one selected index,
 * tied to a PropertyFrameLayout view; counting and lookup are left to subclasses.
 */
package com.jw.devassist.ui.properties.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.PropertyBase;
import com.jw.devassist.ui.properties.PropertyFrameLayout;

@KeepNotObfuscated
public abstract class MultiPropertyAdapter<Value, View extends PropertyFrameLayout> extends ViewBoundAdapter {
    public abstract int getPropertiesCount();

    public abstract PropertyBase getPropertyAt(int index);

    public abstract int getSelectedProperty();

    public abstract void onSelectedPropertyChanged(int selectedProperty);

    public abstract void setSelectedProperty(int selectedProperty);
}
