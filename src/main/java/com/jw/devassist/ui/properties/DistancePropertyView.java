/*
 * Shows a single float length, formatted in the current unit by DimensionFormatter.formatLength;
 * in the layout editor it previews the value 8.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.util.AttributeSet;

import app.dimens.DimensionConverter;

public class DistancePropertyView extends DimensionPropertyView<Float> {

  public DistancePropertyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected CharSequence formatValue(Float value, DimensionConverter.DimensionUnit valueUnit) {
    // A null value yields null, which hides the value text.
    return value != null
        ? valueFormatter.formatLength(value, valueUnit, getSecondaryTextColor(), spannableBuilder)
        : null;
  }

  @Override
  protected Float getInEditPropertyValue() {
    return 8.f;
  }
}
