/*
 * Offers a list of dimension units as options labelled "with units", each shown by its toString
 * text. onGetPropertyValue rebuilds a single reused selection and saves and restores the selected
 * key around the rebuild, so the chosen unit survives refreshes.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.BasePropertyView;

import app.dimens.DimensionConverter.DimensionUnit;

import java.util.Arrays;
import java.util.List;

import app.selection2.OptionList;

/**
 * Property adapter for the available units
 *
 */
@KeepNotObfuscated
public class UnitsPropertyAdapter extends DataPropertyAdapter<List<DimensionUnit>, OptionList, BasePropertyView> {
    private final OptionList selection = new OptionList();


    @Override
    protected String onGetPropertyName(List data) {
        // An empty list yields no name, so the property gets no label.
        if (data.isEmpty()) {
            return null;
        } else {
            return "with units";
        }
    }

    @Override
    protected OptionList onGetPropertyValue(List data) {
        Object selectedItem = selection.getSelectedKey();
        selection.clear();
        for (DimensionUnit item : (List<DimensionUnit>) data) {
            // Each unit is its own key, and options keep the order of data.
            selection.add(item, item.toString());
        }
        selection.setSelectedKey(selectedItem);
        return selection;
    }

    @Override
    public void injectInEditData() {
        // Sample data: dp, sp and px in that order.
        setData(Arrays.asList(DimensionUnit.dp, DimensionUnit.sp, DimensionUnit.px));
    }
}
