/*
 * Contract for an adapter that supplies one property name and one value to a BasePropertyView.
 */
package com.jw.devassist.ui.properties.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.BasePropertyView;

@KeepNotObfuscated
public abstract class PropertyAdapter<Value, View extends BasePropertyView> extends ViewBoundAdapter {
    public abstract CharSequence getPropertyName();

    public abstract Value getValue();
}
