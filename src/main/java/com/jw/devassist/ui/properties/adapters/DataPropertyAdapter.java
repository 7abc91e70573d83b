/*
 * Turns one data object into a property name and value for an attached view. setData stores the
 * object, after any change made by onSetData, and pushes getPropertyName and getValue to the view
 * with setProperty. While data is null, the default hooks supply the name and value; both return
 * null unless overridden.
 */
package com.jw.devassist.ui.properties.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.BasePropertyView;

@KeepNotObfuscated
public abstract class DataPropertyAdapter<Data, Value, View extends BasePropertyView> extends PropertyAdapter<Value, View> implements DataSourceListener<Data> {
    private Data data;

    protected final Data getData() {
        return this.data;
    }

    @Override
    public final CharSequence getPropertyName() {
        return this.data == null ? this.onGetDefaultPropertyName() : this.onGetPropertyName(this.data);
    }

    @Override
    public final Value getValue() {
        return this.data == null ? this.onGetDefaultPropertyValue() : this.onGetPropertyValue(this.data);
    }

    /**
     * Does nothing without an attached view. Attaching a view later calls onViewAttached, which
     * repeats this push, so data set before attaching still appears.
     */
    protected void notifyDataChanged() {
        BasePropertyView view = (BasePropertyView) this.getView();
        if (view != null) {
            view.setProperty(this.getPropertyName(), this.getValue());
        }
    }

    @Override
    public void onDataSourceChanged(Data data) {
        this.setData(data);
    }

    protected CharSequence onGetDefaultPropertyName() {
        return null;
    }

    protected Value onGetDefaultPropertyValue() {
        return null;
    }

    protected abstract CharSequence onGetPropertyName(Data data);

    protected abstract Value onGetPropertyValue(Data data);

    /**
     * Hook to adjust or replace incoming data before it is stored; getData returns whatever this
     * method returns.
     */
    protected Data onSetData(Data data) {
        return data;
    }

    public void onViewAttached(View view) {
        this.notifyDataChanged();
    }

    @Override
    public void onViewAttached(Object view) {
        this.onViewAttached((View) view);
    }

    public void onViewDetaching(View view) {
    }

    @Override
    public void onViewDetaching(Object view) {
        this.onViewDetaching((View) view);
    }

    public final void setData(Data data) {
        this.data = this.onSetData(data);
        this.notifyDataChanged();
    }
}
