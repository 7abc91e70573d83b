/*
 * Abstract PropertyFrameLayout subclass that declares no members of its own.
 */
package com.jw.devassist.ui.properties.text;

import com.jw.devassist.ui.properties.PropertyFrameLayout;

public abstract class TextPropertySelectionPropertyView extends PropertyFrameLayout {

}
