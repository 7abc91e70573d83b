package values;

import lombok.Value;

/**
 * A dimension in pixels with the kind of dimension it is, which decides the unit it is shown in.
 */
@Value
public class DimensionValue {

    float value;
    DimensionUnit unit;

    /**
     * Null gives null, so AttributeValue.ofValue drops the attribute.
     */
    public static DimensionValue of(Float value, DimensionUnit unit) {
        return value == null ? null : new DimensionValue(value, unit);
    }

    public enum DimensionUnit {
        Offset,
        Size,
        TextSize,
        LayoutSize
    }
}
