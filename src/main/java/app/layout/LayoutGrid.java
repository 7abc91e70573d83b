/*
 * Immutable grid value built through a Lombok builder whose setters are prefixed with set; it
 * fills in a default anchor when none is given.
 */
package app.layout;

import android.util.SizeF;

import app.dimens.DimensionConverter.DimensionUnit;
import geometry.Anchor;

import java.util.Optional;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder(setterPrefix = "set")
public class LayoutGrid implements GridSpec {

    @NonNull
    private final Anchor offset;

    @NonNull
    private final SizeF resolution;

    @NonNull
    private final DimensionUnit unit;

    private LayoutGrid(Anchor offset, SizeF resolution, DimensionUnit unit) {
        // A null offset becomes Anchor.DEFAULT, so callers may leave it unset.
        this.offset = Optional.ofNullable(offset).orElse(Anchor.DEFAULT);
        this.resolution = resolution;
        this.unit = unit;
    }

}
