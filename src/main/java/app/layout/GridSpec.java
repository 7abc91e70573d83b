/*
 * Describes a grid: the unit its cells use, their size, and an offset anchor.
 */
package app.layout;

import android.util.SizeF;

import app.dimens.DimensionConverter.DimensionUnit;
import geometry.Anchor;

public interface GridSpec {

    DimensionUnit getUnit();
    SizeF getResolution();
    Anchor getOffset();

}
