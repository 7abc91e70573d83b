package formatters;

/**
 * Formats a colour as #AARRGGBB.
 */
public abstract class ColorFormatter {

    public static String format(int color) {
        return String.format("#%08X", color);
    }
}
