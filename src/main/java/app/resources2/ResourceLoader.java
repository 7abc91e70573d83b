/*
 * Builds a ResourceCache for another installed package by probing resource IDs one at a time
 * rather than reading a resource table. fetchResources gets the package's Resources,
 * findAllPackageIds gathers candidate package bytes, mapTypeNamesToTypeBytes finds which type
 * bytes hold which type names, and scanEntriesForTypeByte walks entry numbers for the string,
 * color and layout types. The string IDs then feed mapTranslationsToStringIds, which inverts them
 * into text-to-IDs, and availableLocales lists the asset locales. Most lookup failures are logged
 * and skipped, so the cache can come back partly filled.
 */
package app.resources2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.jw.base.utils.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class ResourceLoader {

    private final static String TAG = "g";

    /**
     * The caller's own context: used to create the remote package context and to reach
     * PackageManager, never to read the target's resources.
     */
    private final Context context;

    public ResourceLoader(Context context) {
        this.context = context;
    }

    /**
     * Parses each asset locale tag into a Locale; if an exception occurs, the locales parsed so
     * far are kept and returned read-only.
     */
    private List availableLocales(Resources resources) {
        final List locales = new LinkedList<>();
        try {
            String[] languageTags = resources.getAssets().getLocales();

            for (String languageTag : languageTags) {
                final Locale locale = Locale.forLanguageTag(languageTag);

                if (locale != null) {
                    locales.add(locale);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "cacheAvailableLocales: failed to collect supported locales", e);
        }

        return Collections.unmodifiableList(locales);
    }

    /**
     * Merges the entries of every type byte recorded for the type into one read-only
     * ID-to-entry-name map. A type missing from the mapping, or mapped to an empty list, yields an
     * empty map.
     */
    private Map resourcesOfType(Resources resources,
                                   final Map<String, List<Integer>> map,
                                   final String type,
                                   final int basePackageId) {

        final List<Integer> typeBytes = map.get(type);

        if (typeBytes == null || typeBytes.isEmpty()) {
            if (Logger.d()) {
                Logger.d(TAG, "cacheResourcesOfType: type '" + type +
                        "' not found in resource mapping for package 0x" +
                        Integer.toHexString(basePackageId));
            }
            return Collections.emptyMap();
        }

        final Map entries = new HashMap<>();

        for (Integer typeByte : typeBytes) {
            final Map typeResources = scanEntriesForTypeByte(resources, type, typeByte, basePackageId);
            entries.putAll(typeResources);

            // Per-byte counts are logged only when the type spans several bytes; for a single byte
            // the total below says the same.
            if (typeBytes.size() > 1 && Logger.d()) {
                Logger.d(TAG, "cacheResourcesOfType: found " + typeResources.size() +
                        " resources of type '" + type + "' at byte 0x" + Integer.toHexString(typeByte));
            }
        }

        if (Logger.d()) {
            Logger.d(TAG, "cacheResourcesOfType: found total " + entries.size() +
                    " resources of type: " + type + " for package 0x" + Integer.toHexString(basePackageId));
        }

        return Collections.unmodifiableMap(entries);
    }

    /**
     * Inverts the string IDs into a map from each string's text, in the current configuration of
     * these resources, to the IDs holding it; IDs whose texts are equal as map keys share one
     * list. An ID whose text cannot be read is logged by its entry name and left out.
     */
    private Map mapTranslationsToStringIds(Resources resources, Map stringIds) {
        final Map stringIdsByValue = new HashMap<>();

        for (Integer stringResId : (Set<Integer>) stringIds.keySet()) {
            try {
                final CharSequence value = resources.getText(stringResId);

                final List stringResIds = (List) stringIdsByValue.computeIfAbsent(value, key -> new LinkedList());

                stringResIds.add(stringResId);
            } catch (Exception e) {
                Logger.w(TAG, "cacheTranslationsBackToStringIds: failed to get " +
                        "a translation of string resource: " + stringIds.get(stringResId));
            }
        }

        return Collections.unmodifiableMap(stringIdsByValue);
    }

    /**
     * Collects candidate package bytes, the top eight bits of a resource ID: from the label and
     * icon IDs in ApplicationInfo, the fixed 0x7F application byte, and the lowest byte from 0x02
     * to 0x7E at which ID 0xPP010001 resolves. The set removes repeats, so the list holds no
     * duplicates and always contains 0x7F000000; its order is not defined.
     */
    private List findAllPackageIds(Context context, String packageName, Resources resources) {
        final Set packageIds = new HashSet<>();

        try {
            final PackageManager packageManager = context.getPackageManager();

            final ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);

            // Split APK names are only logged; they add no package IDs.
            if (appInfo.splitNames != null && appInfo.splitNames.length > 0) {
                if (Logger.d()) {
                    Logger.d(TAG, "findAllPackageIds: App " + packageName +
                            " uses split APKs: " + Arrays.toString(appInfo.splitNames));
                }
            }

            if (appInfo.labelRes != 0) {
                // Masking keeps only the package byte, e.g. a label ID 0x7F0E0012 gives
                // 0x7F000000.
                final int pkgIdFromLabel = appInfo.labelRes & 0xFF000000;
                packageIds.add(pkgIdFromLabel);
            }

            if (appInfo.icon != 0) {
                final int pkgIdFromIcon = appInfo.icon & 0xFF000000;
                packageIds.add(pkgIdFromIcon);
            }
        } catch (Exception e) {
            Logger.w(TAG, "findAllPackageIds: Could not get ApplicationInfo for " + packageName, e);
        }

        packageIds.add(0x7F000000); // always try to add the main application package id.

        for (int baseByte = 0x02; baseByte < 0x7F; baseByte++) { // Check package ID heuristically by trying to resolve a known stable ID
            // For baseByte 0x02 this gives 0x02000000, and the probe ID 0x02010001 is type byte
            // 0x01, entry 0x0001 of that package.
            final int heuristicPkgId = baseByte << 24;
            final int knownStableIdToTest = heuristicPkgId | 0x00010001;

            try {
                resources.getResourceTypeName(knownStableIdToTest);

                packageIds.add(heuristicPkgId);

                if (Logger.d()) {
                    Logger.d(TAG, "findAllPackageIds: Heuristically found package ID: 0x" +
                            Integer.toHexString(heuristicPkgId));
                }

                // Only the lowest resolving byte is added; higher bytes are not probed. Exceptions
                // other than NotFoundException are not caught here and escape to the caller.
                break;
            } catch (Resources.NotFoundException ignore) {
                //this is expected until we find the right package id.
            }
        }

        return new ArrayList<>(packageIds);

    }

    /**
     * Returns null instead of throwing when no package context can be created, for example when
     * the package is not installed; fetchResources then falls back to getResourcesForApplication2.
     */
    public static Context getContextForApplication(Context context, String packageName) {
        try {
            return context.createPackageContext(packageName, 0);
        } catch (Exception e) {
            Logger.w(TAG, "getContextForApplication: failed to retrieve remote context for package: " + packageName, e);
        }

        return null;
    }


    /**
     * Same null-on-failure contract; fetchResources calls it only when no package context exists.
     */
    public static Resources getResourcesForApplication2(Context context, String packageName) {
        try {
            return context.getPackageManager().getResourcesForApplication(packageName);
        } catch (Exception e) {
            Logger.w(TAG, "getResourcesForApplication: failed to get resources for package: " + packageName, e);
        }

        return null;
    }

    /**
     * Maps each type name to every type byte where it was found, for one package. Each of the 256
     * bytes is probed only at entries 0x0000, 0x0001, 0x0010 and 0x0100, because the shift by 4
     * ends the loop at 0x1000. A type holding none of those four entries is missed. The first hit
     * ends probing for that byte.
     */
    private Map mapTypeNamesToTypeBytes(Resources resources, final int basePackageId) {
        final Map map = new HashMap<>();

        for (int typeByte = 0; typeByte <= 255; typeByte++) {
            for (int entryId = 0x0000; entryId <= 0x0100; entryId = (entryId == 0) ? 0x0001 : entryId << 4) {
                // Example: typeByte 0x03 with package 0x7F000000 gives 0x7F030000, and the entries
                // tried are 0x7F030000, 0x7F030001, 0x7F030010 and 0x7F030100.
                final int baseTypeId = (typeByte << 16) | basePackageId;
                final int resourceId = baseTypeId | entryId;

                try {
                    final String typeName = resources.getResourceTypeName(resourceId);

                    // An empty or null name counts as a miss, so probing moves on to the next
                    // entry of the same byte.
                    if (typeName == null || typeName.isEmpty()) {
                        continue;
                    }

                    final List typeBytes = (List) map.computeIfAbsent(typeName, key -> new LinkedList());

                    typeBytes.add(typeByte);

                    if (Logger.d()) {
                        Logger.d(TAG, "mapTypeNamesToTypeBytes: found type '" + typeName +
                                "' at byte 0x" + Integer.toHexString(typeByte) +
                                " for package 0x" + Integer.toHexString(basePackageId));
                    }

                    break;
                } catch (Exception ignore) {
                    //expected failure to retrieve the type name at first.
                }
            }
        }

        return map;
    }

    /**
     * Walks entry numbers upward from 0 for one package and type byte, storing each ID's entry
     * name. It stops after 100 misses in a row, after 0xFFFF, or at the first exception other than
     * NotFoundException. Gaps shorter than 100 are crossed, but entries past a longer gap are
     * lost: with entries 0 to 4 present, IDs 5 through 104 miss and the scan stops before 105.
     */
    private Map scanEntriesForTypeByte(Resources resources,
                                          String type,
                                          int typeByte,
                                          int basePackageId) {

        final Map entries = new HashMap<>();

        final int baseId = (basePackageId | (typeByte << 16));
        int consecutiveFailures = 0;

        for (int entryId = 0x00000000; entryId <= 0x0000FFFF; entryId++) {

            if (consecutiveFailures >= 100) {
                break;
            }

            final int resourceId = baseId | entryId;

            try {
                final String resourceName = resources.getResourceEntryName(resourceId);
                entries.put(resourceId, resourceName);
                consecutiveFailures = 0;
            } catch (Resources.NotFoundException ignore) {
                consecutiveFailures++;//expected failure for missing resources.
            } catch (Exception e) {
                Logger.w(TAG, "scanEntriesForTypeByte: exception while scanning type: " + type, e);
                break;
            }
        }

        return entries;
    }

    /**
     * Resolves the target package's Resources, preferring a package context, then fills the cache
     * builder. Without Resources, the cache is built with only the context, package name and null
     * resources set; the context itself may be null.
     */
    public ResourceCache fetchResources(String packageName) {
        Logger.i(TAG, "fetchResources: started with package: " + packageName);

        try {
            final Context remoteContext = getContextForApplication(context, packageName);

            // The package context's own name is used when one exists; otherwise the name as passed
            // in.
            final String actualPackageName = (remoteContext != null)
                    ? remoteContext.getPackageName() : packageName;

            final Resources resources = (remoteContext != null)
                    ? remoteContext.getResources() : getResourcesForApplication2(context, actualPackageName);

            final ResourceCache.Builder cacheBuilder = ResourceCache.builder()
                    .setContext(remoteContext)
                    .setPackageName(actualPackageName)
                    .setResources(resources);

            if (resources == null) {
                return cacheBuilder.build();
            }

            // Uses the caller's context, so ApplicationInfo is read through the caller's
            // PackageManager.
            final List<Integer> packageIds = findAllPackageIds(context, actualPackageName, resources);

            if (packageIds.isEmpty()) {
                if (Logger.w()) {
                    Logger.w(TAG, "fetchResources: could not determine " +
                            "any package IDs for " + actualPackageName);
                }

                return cacheBuilder.build();
            }

            if (Logger.d()) {
                Logger.d(TAG, "fetchResources: found " + packageIds.size() +
                        " package IDs for " + actualPackageName + ": " +
                        packageIds.stream().map(pkgId -> "0x" + Integer.toHexString(pkgId)).collect(Collectors.joining(", ")));
            }

            final Map stringIds = new HashMap<>();
            final Map colorIds = new HashMap<>();
            final Map layoutIds = new HashMap<>();

            // Each package byte is mapped and scanned separately, and its string, color and layout
            // entries are merged into the shared maps declared above.
            for (int packageId : packageIds) {
                final Map resourceTypes = mapTypeNamesToTypeBytes(resources, packageId);

                if (Logger.d()) {
                    Logger.d(TAG, "fetchResources: package 0x" + Integer.toHexString(
                            packageId) + " has " + resourceTypes.size() + " resource types");
                }

                stringIds.putAll(resourcesOfType(resources, resourceTypes, "string", packageId));
                colorIds.putAll(resourcesOfType(resources, resourceTypes, "color", packageId));
                layoutIds.putAll(resourcesOfType(resources, resourceTypes, "layout", packageId));
            }

            // Translations are computed only after every package has been scanned, so they cover
            // the merged string IDs of all package bytes.
            cacheBuilder.setStringIds(Collections.unmodifiableMap(stringIds))
                    .setColorIds(Collections.unmodifiableMap(colorIds))
                    .setLayoutIds(Collections.unmodifiableMap(layoutIds))
                    .setAvailableLocales(availableLocales(resources))
                    .setTranslations(mapTranslationsToStringIds(resources, stringIds));

            return cacheBuilder.build();
        } finally {
            // Being in finally, the finish message is logged even when an exception escapes the
            // scan.
            if (Logger.i()) {
                Logger.i(TAG, "fetchResources: finished with package: " + packageName);
            }
        }
    }
}
