package formatters;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import app.dimens.DimensionConverter;

import values.DimensionValue;

/**
 * Formats pixel dimensions in a display unit. Attribute values show text sizes in sp and every
 * other dimension in dp; the layout page passes the unit it shows.
 */
public class DimensionFormatter {

    private final DimensionConverter converter;

    public DimensionFormatter(Context context) {
        converter = new DimensionConverter(context);
    }

    private static DimensionConverter.DimensionUnit displayUnit(DimensionValue.DimensionUnit unit) {
        return unit == DimensionValue.DimensionUnit.TextSize ? DimensionConverter.DimensionUnit.sp : DimensionConverter.DimensionUnit.dp;
    }

    /**
     * The number alone, e.g. 32px at density 2 as "16".
     */
    public CharSequence formatValue(float px, DimensionValue.DimensionUnit unit) {
        return formatNumber(px, displayUnit(unit));
    }

    /**
     * The unit that formatValue converts to, e.g. "dp".
     */
    public CharSequence formatUnit(DimensionValue.DimensionUnit unit) {
        return displayUnit(unit).name();
    }

    /**
     * Refills builder with the length and its unit, the unit in unitColor, e.g. "16dp".
     */
    public CharSequence formatLength(float px, DimensionConverter.DimensionUnit unit, int unitColor, SpannableStringBuilder builder) {
        builder.clear();
        builder.append(formatNumber(px, unit));
        appendUnit(builder, unit, unitColor);
        return builder;
    }

    /**
     * Refills builder with both sides and the unit, the unit in unitColor, e.g. "100×200dp".
     */
    public CharSequence formatSize(float widthPx, float heightPx, DimensionConverter.DimensionUnit unit, int unitColor, SpannableStringBuilder builder) {
        builder.clear();
        builder.append(formatNumber(widthPx, unit)).append("×").append(formatNumber(heightPx, unit));
        appendUnit(builder, unit, unitColor);
        return builder;
    }

    /**
     * Both sides and the unit as plain text, e.g. "8×8dp".
     */
    public CharSequence formatDimensions(float xPx, float yPx, DimensionConverter.DimensionUnit unit) {
        return formatNumber(xPx, unit) + "×" + formatNumber(yPx, unit) + unit.name();
    }

    private String formatNumber(float px, DimensionConverter.DimensionUnit unit) {
        return FloatFormatter.format(converter.fromPx(unit, px));
    }

    private static void appendUnit(SpannableStringBuilder builder, DimensionConverter.DimensionUnit unit, int unitColor) {
        int start = builder.length();
        builder.append(unit.name());
        builder.setSpan(new ForegroundColorSpan(unitColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
