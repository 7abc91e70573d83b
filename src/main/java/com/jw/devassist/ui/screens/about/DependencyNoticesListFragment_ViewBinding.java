/*
 * Binds the list fragment's toolbar and ListView and forwards item clicks to onLicensesItemClick
 * with the row view and its position. unbind removes that listener and clears the fields, and it
 * throws if called a second time.
 */
package com.jw.devassist.ui.screens.about;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class DependencyNoticesListFragment_ViewBinding implements Unbinder {
    private DependencyNoticesListFragment target;

    private View licensesListView;

    public DependencyNoticesListFragment_ViewBinding(DependencyNoticesListFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        // One lookup serves both the field and the listener; castView then checks that the view is
        // a ListView, and the quoted text names both uses in any error.
        view = Utils.findRequiredView(source, R.id.licenseList, "field 'licensesList' and method 'onLicensesItemClick'");
        target.licensesList = Utils.castView(view, R.id.licenseList, "field 'licensesList'", ListView.class);
        licensesListView = view;
        ((AdapterView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View p1, int pos, long id) {
                // The row id is dropped; only the clicked row view and its position reach the
                // fragment.
                target.onLicensesItemClick(p1, pos);
            }
        });
    }

    @Override
    public void unbind() {
        DependencyNoticesListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.toolbar = null;
        target.licensesList = null;

        ((AdapterView) licensesListView).setOnItemClickListener(null);
        licensesListView = null;
    }
}
