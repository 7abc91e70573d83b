/*
 * Collects the translations of one string resource by switching the locale of the given Resources
 * to each available locale and reading the text. The root-locale text comes first, and only
 * translations that differ from it are kept; country-specific entries that repeat their language's
 * generic text are then pruned. fetchLocalizedStringsCache wraps the result with its shortest and
 * longest lengths. The Resources configuration is changed in place, so lookups through the same
 * Resources elsewhere during a fetch see the switched locale.
 */
package app.localization;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.jw.base.utils.log.Logger;

import app.resources2.ResourceCache;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

//Fetches strings with specific id from the provided resource cache in all available locales.
public class LocalizedStringsFetcher {

    private static final String logTag = LocalizedStringsFetcher.class.getSimpleName();

    private List<LocalizedString> loadLocalizedStrings(
            @Nullable ResourceCache resourceCache, @StringRes int stringRes) {
        Resources resources = resourceCache != null ? resourceCache.getResources() : null;
        // A missing cache or missing resources yields an empty list rather than an error.
        if (resourceCache == null || resources == null) {
            return Collections.emptyList();
        }

        LinkedList<LocalizedString> localizedStrings = new LinkedList<>();
        Configuration configuration = resources.getConfiguration();
        // Saved before any switch so the finally block below can put the original locale back.
        Locale currentLocale = getCurrentLocale(configuration);

        Locale rootLocale = Locale.ROOT;
        CharSequence rootText = getTextForLocale(resources, rootLocale, stringRes);
        // Without a root text the string is treated as absent and the empty list is returned.
        if (rootText == null) {
            return localizedStrings;
        }
        localizedStrings.add(new LocalizedString(rootText, rootLocale));
        try {
            for (Locale locale : resourceCache.getAvailableLocales()) {
                CharSequence text = getTextForLocale(resources, locale, stringRes);
                if (text == null) {
                    continue;
                }
                // Compared as plain strings, so a translation that differs from the root only in
                // styling is dropped.
                if (text.toString().compareTo(rootText.toString()) != 0) {
                    localizedStrings.add(new LocalizedString(text, locale));
                }
            }
        } finally {
            // Runs even if a lookup in the loop throws.
            configuration.setLocale(currentLocale);
            resources.updateConfiguration(configuration, null);
        }
        removeRedundantStrings(localizedStrings);
        return localizedStrings;
    }

    private Locale getCurrentLocale(Configuration configuration) {
        // Falls back to the default locale when the configuration's locale list is empty.
        Locale currentLocale = configuration.getLocales().get(0);
        if (currentLocale == null) {
            currentLocale = Locale.getDefault();
        }
        return currentLocale;
    }

    private CharSequence getTextForLocale(
            Resources resources, Locale locale, @StringRes int id) {
        Configuration configuration = resources.getConfiguration();
        // Changes the configuration in place; the caller is responsible for restoring the locale.
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, null);
        try {
            return resources.getText(id);
        } catch (Resources.NotFoundException e) {
            // A lookup that throws NotFoundException is reported as null and skipped by the
            // caller.
            return null;
        }
    }

    @Nullable
    private static String getPackageName(@Nullable ResourceCache resourceCache) {
        if (resourceCache == null) {
            return null;
        }
        return resourceCache.getPackageName();
    }

    /**
     * For example, with de → "Abbrechen" and de_AT → "Abbrechen", de_AT is removed, while de_AT →
     * "Abbr." would stay. Removal waits until both loops finish, since changing the list while
     * iterating it would throw.
     */
    private void removeRedundantStrings(List<LocalizedString> localizedStrings) {
        LinkedList<LocalizedString> stringsToRemove = new LinkedList<>();
        for (LocalizedString localizedString : localizedStrings) {
            if (!localizedString.getLocale().getCountry().isEmpty()) {
                // only generic locales are allowed
                continue;
            }
            for (LocalizedString otherString : localizedStrings) {
                if (otherString.getLocale().getCountry().isEmpty())
                    // only locales with country are allowed
                    continue;
                if (otherString.getLocale()
                        .getLanguage()
                        .equals(localizedString.getLocale().getLanguage())
                        && otherString.getValue().equals(localizedString.getValue()))
                    stringsToRemove.add(otherString);
            }
        }
        localizedStrings.removeAll(stringsToRemove);
    }

    public LocalizedStringsCache fetchLocalizedStringsCache(
            @Nullable ResourceCache resourceCache, @StringRes int stringRes) {
        Logger.i(logTag, "fetchLocalizedStringsCache: started with package: "
                + getPackageName(resourceCache) + " stringResId: " + stringRes);
        try {
            List<LocalizedString> localizedStrings =
                    loadLocalizedStrings(resourceCache, stringRes);
            return LocalizedStringsCache
                    .builder()
                    .setLocalizedStrings(localizedStrings)
                    .setMinLength(getMinLength(localizedStrings))
                    .setMaxLength(getMaxLength(localizedStrings))
                    .build();
        } finally {
            // Logged even if loading throws.
            Logger.i(logTag, "fetchLocalizedStringsCache: finished with package: " + getPackageName(resourceCache));
        }
    }

    /**
     * Returns 0 for an empty list; lengths are counted in chars of each CharSequence.
     */
    public int getMaxLength(List<LocalizedString> localizedStrings) {
        int maxLen = 0;
        for (LocalizedString localizedString : localizedStrings) {
            if (localizedString.getValue().length() > maxLen) {
                maxLen = localizedString.getValue().length();
            }
        }
        return maxLen;
    }

    public int getMinLength(List<LocalizedString> localizedStrings) {
        // Without this check an empty list would report Integer.MAX_VALUE; with lengths 6 and 9
        // the result is 6.
        if (localizedStrings.isEmpty()) {
            return 0;
        }
        int minLength = Integer.MAX_VALUE;
        for (LocalizedString localizedString : localizedStrings) {
            if (localizedString.getValue().length() < minLength) {
                minLength = localizedString.getValue().length();
            }
        }
        return minLength;
    }
}
