/*
 * Holds a single data object for a multi-property view and derives the property count and each
 * property from it through two abstract methods. These return 0 and null while no data is set.
 * Data arrives through setData or the DataSourceListener callback, and each path calls
 * onDataChanged so subclasses can react; attaching a view does the same. The selected index is
 * stored locally and updated through onSelectedPropertyChanged.
 */
package com.jw.devassist.ui.properties.adapters;

import android.content.Context;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.PropertyBase;
import com.jw.devassist.ui.properties.PropertyFrameLayout;

import java.util.ArrayList;

@KeepNotObfuscated
public abstract class DataMultiPropertyAdapter<Data, Value, View extends PropertyFrameLayout> extends MultiPropertyAdapter<Value, View> implements DataSourceListener<Data> {
    private final ArrayList items = new ArrayList();
    private Data data;
    /**
     * Starts at 0 and is stored exactly as given, without being checked against
     * getPropertiesCount.
     */
    private int selectedProperty;

    public DataMultiPropertyAdapter(Context context) {
    }

    /**
     * Casts the current view, which may be null, to the view type.
     */
    protected final void refreshView() {
        View view = (View) this.getView();
    }

    protected void onDataChanged(Data data) {
    }

    protected abstract int computePropertiesCount(Data data);

    protected abstract PropertyBase computePropertyAt(int index, Data data);

    @Override
    public final int getPropertiesCount() {
        // Subclasses are asked for counts and properties only once data is non-null, so they need
        // not handle null.
        return this.data == null ? 0 : this.computePropertiesCount(this.data);
    }

    @Override
    public final PropertyBase getPropertyAt(int index) {
        return this.data == null ? null : this.computePropertyAt(index, this.data);
    }

    @Override
    public final int getSelectedProperty() {
        return this.selectedProperty;
    }

    protected final void notifyDataChanged() {
        View view = (View) this.getView();
        this.onDataChanged(this.data);
    }

    @Override
    public void onDataSourceChanged(Data data) {
        this.setData(data);
    }

    @Override
    public void onSelectedPropertyChanged(int selectedProperty) {
        this.selectedProperty = selectedProperty;
    }

    /**
     * Sends the current data to onDataChanged again, so a newly attached view sees it.
     */
    public void onViewAttached(View view) {
        this.notifyDataChanged();
        this.refreshView();
    }

    @Override
    public void onViewAttached(Object object) {
        this.onViewAttached((View) object);
    }

    public void onViewDetaching(View view) {
    }

    @Override
    public void onViewDetaching(Object object) {
        this.onViewDetaching((View) object);
    }

    public final void setData(Data data) {
        this.data = data;
        this.notifyDataChanged();
    }

    @Override
    public final void setSelectedProperty(int selectedProperty) {
        this.onSelectedPropertyChanged(selectedProperty);
        this.refreshView();
    }
}
