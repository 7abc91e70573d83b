/*
 * Presents a list of grid specs as an option list labelled "on grid", with each option described
 * by its cell size. describeGrid converts the spec's width and height from the spec's own unit to
 * pixels, then formats them in the chosen display unit. onGetPropertyValue rebuilds the reused
 * selection from those descriptions and keeps the previously selected key. setDisplayUnit changes
 * the unit and signals a data change so the descriptions can be rebuilt.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters;

import android.content.Context;
import android.util.SizeF;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.BasePropertyView;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;

import app.dimens.DimensionConverter;
import app.dimens.DimensionConverter.DimensionUnit;

import formatters.DimensionFormatter;

import java.util.Collections;
import java.util.List;

import app.layout.GridSpec;
import app.layout.LayoutGrid;

import app.selection2.OptionList;

@KeepNotObfuscated
public class GridsPropertyAdapter extends DataPropertyAdapter<List<GridSpec>, OptionList, BasePropertyView> {
    /**
     * This single list is rebuilt in place on each call, so callers always get the same object.
     */
    private final OptionList selection = new OptionList();
    private final DimensionFormatter gridFormatter;
    private final DimensionConverter unitConverter;
    /**
     * Starts as dp and is changed only by setDisplayUnit.
     */
    private DimensionUnit displayUnit = DimensionUnit.dp;

    public GridsPropertyAdapter(Context context) {
        gridFormatter = new DimensionFormatter(context);
        unitConverter = new DimensionConverter(context);
    }

    protected CharSequence describeGrid(GridSpec gridSpec) {
        // A null spec is described as "none", so a null item in the data still gets an option.
        if (gridSpec == null) {
            return "none";
        }
        // Both axes go through pixels so the result can be shown in displayUnit whatever unit the
        // spec uses. For an 8 by 8 dp grid, each value is 8 dp expressed in pixels, then formatted
        // back as dp.
        float xUnits = unitConverter.toPx(gridSpec.getUnit(), gridSpec.getResolution().getWidth());
        float yUnits = unitConverter.toPx(gridSpec.getUnit(), gridSpec.getResolution().getHeight());
        return gridFormatter.formatDimensions(xUnits, yUnits, displayUnit);
    }

    @Override
    protected String onGetPropertyName(List data) {
        if (data.isEmpty()) {
            return null;
        } else {
            return "on grid";
        }
    }

    @Override
    protected OptionList onGetPropertyValue(List data) {
        // The selected key is saved around the clear and restored afterwards so that rebuilding
        // does not drop the choice.
        Object selectedItem = selection.getSelectedKey();
        selection.clear();
        // Options follow the order of data, and each spec is its own key.
        for (GridSpec item : (List<GridSpec>) data) {
            selection.add(item, describeGrid(item));
        }
        selection.setSelectedKey(selectedItem);
        return selection;
    }

    @Override
    public void injectInEditData() {
        // Sample data: a single 8 by 8 grid measured in dp.
        setData(Collections.singletonList(LayoutGrid.builder().setResolution(new SizeF(8, 8)).setUnit(DimensionUnit.dp).build()));
    }

    /**
     * Set the unit to be used for formatting  when using {@link #describeGrid(GridSpec)}
     *
     * @param displayUnit the unit to display
     */
    public void setDisplayUnit(DimensionUnit displayUnit) {
        this.displayUnit = displayUnit;
        // The existing descriptions were built with the old unit, so a data change is signalled
        // for the value to be rebuilt.
        notifyDataChanged();
    }
}
