package locales;

import android.content.Context;

import java.util.Locale;

/**
 * Finds the flag drawable of a locale's language, named "locale_" and the language code.
 */
public final class LocaleFlags {

    /**
     * Returns 0 when the app has no flag for the language, as for the root locale.
     */
    public static int getFlagResId(Context context, Locale locale) {
        return context.getResources().getIdentifier("locale_" + locale.getLanguage(), "drawable", context.getPackageName());
    }
}
