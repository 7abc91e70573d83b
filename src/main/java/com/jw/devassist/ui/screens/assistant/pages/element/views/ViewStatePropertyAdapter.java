/*
 * Base for property adapters whose data is a ViewNodeInfo. It keeps the Context it was built with
 * and, for edit-mode previews, loads a sample element as data.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.content.Context;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.BasePropertyView;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;

import previews.DefaultElements;

import view.accessibility.ViewNodeInfo;

@KeepNotObfuscated
public abstract class ViewStatePropertyAdapter<Value, View extends BasePropertyView> extends DataPropertyAdapter<ViewNodeInfo, Value, View> {

    private final Context context;

    public ViewStatePropertyAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Edit-mode previews get DefaultElements.SAMPLE so the view has content to render.
     */
    @Override
    public void injectInEditData() {
        setData(DefaultElements.SAMPLE);
    }
}
