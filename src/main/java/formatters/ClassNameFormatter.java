package formatters;

/**
 * Splits and formats fully qualified class names.
 */
public abstract class ClassNameFormatter {

    /**
     * Adds a zero-width space after each dot, so a long name can wrap at its dots. Null gives null.
     */
    public static CharSequence format(String name) {
        return name == null ? null : name.replace(".", ".\u200B");
    }

    /**
     * The part before the last dot; empty when there is no dot.
     */
    public static String extractPackageName(String className) {
        int lastDot = className.lastIndexOf('.');
        return lastDot < 0 ? "" : className.substring(0, lastDot);
    }

    /**
     * The part after the last dot; the whole name when there is no dot.
     */
    public static String extractSimpleName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
