/*
 * Maps any object to an optional color; the helper's resolver always returns null.
 */
package app.paint;

public interface ColorResolver {
    Integer resolveColor(Object obj);

    public abstract class ColorResolvers {
        public static ColorResolver noColorResolver() {
            return target -> null;
        }
    }
}
