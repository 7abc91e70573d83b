/*
 * Callback through which a data source hands over its newest data.
 */
package com.jw.devassist.ui.properties.adapters;

public interface DataSourceListener<Data> {
    void onDataSourceChanged(Data data);
}
