package com.jw.devassist.ui.properties.actions;

import lombok.Value;

/**
 * One row of an action spinner: a header (the spinner's title, not selectable) or an action.
 */
@Value
public class ActionItem {

    public enum ItemKind {
        Header,
        Selectable
    }

    ItemKind kind;
    CharSequence title;
    CharSequence description;
}
