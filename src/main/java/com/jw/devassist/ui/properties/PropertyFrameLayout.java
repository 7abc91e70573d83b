/*
 * Abstract FrameLayout base whose constructor passes a null Context to FrameLayout.
 */
package com.jw.devassist.ui.properties;

import android.widget.FrameLayout;

public abstract class PropertyFrameLayout extends FrameLayout {
  protected PropertyFrameLayout() {
    super(null);
  }
}
