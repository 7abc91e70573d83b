/*
 * Shows a width-by-height SizeF, passing both components and the current unit to
 * DimensionFormatter.formatSize; the layout editor previews 100 by 200.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SizeF;

import app.dimens.DimensionConverter;

public class SizePropertyView extends DimensionPropertyView<SizeF> {

  public SizePropertyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected CharSequence formatValue(SizeF value, DimensionConverter.DimensionUnit valueUnit) {
    // A null size yields null, which hides the value text.
    return value != null
        ? valueFormatter.formatSize(value.getWidth(), value.getHeight(), valueUnit, getSecondaryTextColor(), spannableBuilder)
        : null;
  }

  @Override
  protected SizeF getInEditPropertyValue() {
    return new SizeF(100, 200);
  }
}
