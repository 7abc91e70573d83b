package formatters;

import java.text.DecimalFormat;

/**
 * Formats numbers with at most two decimals and no trailing zeros, e.g. 0.123 as "0.12" and 16 as "16".
 */
public abstract class FloatFormatter {

    private static final DecimalFormat FORMAT = new DecimalFormat("0.##");

    /**
     * Null gives null.
     */
    public static String format(Float value) {
        return value == null ? null : FORMAT.format(value);
    }
}
