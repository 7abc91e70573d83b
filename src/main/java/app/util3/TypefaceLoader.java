/*
 * Loads typefaces either from app assets, cached by their full source string, or by family name
 * through Typeface.create.
 */
package app.util3;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public abstract class TypefaceLoader {
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface loadTypeface(Context context, String source, int style) {
        if (source != null && source.startsWith("asset:")) {
            // Lookup and insert share the cache's lock, so two threads cannot both create and
            // store the same asset typeface.
            synchronized (typefaceCache) {
                try {
                    if (!typefaceCache.containsKey(source)) {
                        // strip the "asset:" prefix to get the asset path
                        Typeface typeface = Typeface.createFromAsset(context.getAssets(), source.substring(6));
                        typefaceCache.put(source, typeface);
                        return typeface;
                    }
                } catch (Exception e) {
                    // A failed load returns the default typeface and caches nothing, so the next
                    // call for that source tries again.
                    return Typeface.DEFAULT;
                }
                return typefaceCache.get(source);
            }
        }
        // Every non-asset source, null included, goes here with the style; the style is never
        // applied to asset fonts.
        return Typeface.create(source, style);
    }
}
