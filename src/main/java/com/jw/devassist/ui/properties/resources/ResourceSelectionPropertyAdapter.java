/*
 * Turns a ResourceIdList into an OptionList for a property view. onGetPropertyValue hands one
 * reused OptionList to VariantsLoader.populate and returns that same instance, so a caller holding
 * an earlier result sees it change on the next call. The property name is always null, and
 * injectInEditData supplies a fixed list through setData.
 */
package com.jw.devassist.ui.properties.resources;

import android.content.Context;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;
import app.selection2.OptionList;
import app.ui.variants.VariantsLoader;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.BasePropertyView;

import java.util.Arrays;

/**
 * Maps a list of resource ids to a selectable list of options.
 */
@KeepNotObfuscated
public class ResourceSelectionPropertyAdapter extends DataPropertyAdapter<ResourceIdList, OptionList, BasePropertyView> {

    /**
     * A single OptionList owned by this adapter and shared by every onGetPropertyValue call; it is
     * passed to the loader each time instead of being reallocated.
     */
    private final OptionList options = new OptionList();

    public ResourceSelectionPropertyAdapter(final Context context) {
    }

    @Override
    protected String onGetPropertyName(final ResourceIdList data) {
        return null;
    }

    @Override
    protected OptionList onGetPropertyValue(final ResourceIdList data) {
        VariantsLoader.populate(this.options, data);
        return this.options;
    }

    @Override
    public void injectInEditData() {
        // Feeds a fixed two-entry list of string resource ids, numbered 1 and 2, through setData.
        setData(new ResourceIdList(Arrays.asList(
                ResourceId.ofString("com.package", "text1", 1),
                ResourceId.ofString("com.package", "text2", 2)
        )));
    }

}
