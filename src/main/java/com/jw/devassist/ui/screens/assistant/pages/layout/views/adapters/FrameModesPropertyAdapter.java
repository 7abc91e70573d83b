/*
 * Turns a list of frame modes into an option list labelled "Select" and keeps the user's choice
 * across refreshes. The constructor fills a lookup from each supported mode to a pair of that mode
 * and its title and description. onGetPropertyValue rebuilds one shared selection from that lookup
 * each time it is called. injectInEditData feeds it every FrameMode constant.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters;

import android.content.Context;

import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.properties.adapters.DataPropertyAdapter;
import com.jw.devassist.ui.properties.BasePropertyView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.layout.FrameMode;

import app.selection2.OptionList;
import app.selection2.Pair;

import app.text.TextWithDetails;

/**
 * Property adapter for the Frame Mode
 *
 */
@KeepNotObfuscated
public class FrameModesPropertyAdapter extends DataPropertyAdapter<List<FrameMode>, OptionList, BasePropertyView> {
    /**
     * A single option list is reused, so every call returns the same object with its contents
     * rebuilt in place.
     */
    private final OptionList selection = new OptionList();
    /**
     * Only modes with an entry here become options. The context argument is not used.
     */
    private final Map modeItems = new HashMap();

    public FrameModesPropertyAdapter(Context context) {
        super();
        modeItems.put(FrameMode.View, new Pair(FrameMode.View, new TextWithDetails("View", "Tap on a given view to select it\u2019s borders")));
        modeItems.put(FrameMode.Crop, new Pair(FrameMode.Crop, new TextWithDetails("Crop", "Select custom area using draggable guides")));
    }

    @Override
    protected String onGetPropertyName(List data) {
        // An empty list yields no name; any non-empty list yields the fixed label.
        if (data.isEmpty()) {
            return null;
        } else {
            return "Select";
        }
    }

    @Override
    protected OptionList onGetPropertyValue(List data) {
        // The selected key is saved before clearing and restored after rebuilding, so a refresh
        // keeps the current choice.
        Object selectedItem = selection.getSelectedKey();
        selection.clear();
        for (FrameMode item : (List<FrameMode>) data) {
            OptionList optionList;
            // Modes without a lookup entry are skipped and logged only when debug logging is on.
            // For example, [View, Crop] yields two options in that order.
            if (modeItems.containsKey(item)) {
                optionList = selection;
                optionList.add(Objects.requireNonNull((Pair) modeItems.get(item)));
            } else if (Logger.d()) {
                // If you have loglevel configured on debug, then you can see this message
                Logger.d(FrameModesPropertyAdapter.class.getSimpleName(), "Not supported choice: " + item);
            }
        }
        selection.setSelectedKey(selectedItem);
        return selection;
    }

    @Override
    public void injectInEditData() {
        // Every enum constant is fed in, so a mode added to FrameMode without a lookup entry is
        // dropped with a debug message.
        setData(Arrays.asList(FrameMode.values()));
    }
}
