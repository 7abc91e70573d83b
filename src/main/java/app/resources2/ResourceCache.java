/*
 * Holds an immutable per-package snapshot of resource names and a reverse index from translated
 * text to string ids, built through a Lombok builder whose setters start with "set". The map and
 * list fields default to empty collections, and @NonNull makes them and packageName reject null. A
 * translation lookup goes from text to string ids through translations, then from each id to a
 * name through stringIds, producing string-typed ResourceId values in this cache's package.
 */
package app.resources2;

import android.content.Context;
import android.content.res.Resources;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder(builderClassName = "Builder", setterPrefix = "set")
public class ResourceCache {

    @NonNull
    String packageName;

    Resources resources;

    Context context;

    /**
     * String resource ids as keys,
     * the value is the entry name
     */
    @NonNull
    @Builder.Default
    Map<Integer, String> stringIds = Collections.emptyMap();

    @NonNull
    @Builder.Default
    Map<Integer, String> colorIds = Collections.emptyMap();

    @NonNull
    @Builder.Default
    Map<Integer,String> layoutIds = Collections.emptyMap();

    @NonNull
    @Builder.Default
    List<Locale> availableLocales = Collections.emptyList();

    /**
     * Translated texts as keys,
     * the value is a list of string resource ids
     */
    @NonNull
    @Builder.Default
    Map<CharSequence, List<Integer>> translations = Collections.emptyMap();

    /**
     * Declared so that Lombok fills in the builder named by the annotation.
     */
    public static class Builder {
    }

    /**
     * Receives one finished cache; MapCallback below takes caches keyed by package name.
     */
    public interface CacheCallback {
        void accept(@NonNull ResourceCache cache);
    }

    public interface MapCallback {
        void accept(Map<String, ResourceCache> cachesByPackage);
    }


    public List<Integer> getStringIdsForTranslation(CharSequence translation) {
        // The lookup uses the key's equals and hashCode, so the text should be the same
        // CharSequence type as the keys; unknown text gives an empty list, never null.
        final List<Integer> ids = translations.get(translation);
        if (ids != null) {
            return Collections.unmodifiableList(ids);
        }
        return Collections.emptyList();
    }

    /**
     * The resulting list selects its first element, or nothing when the text is unknown or none of
     * its ids has a name.
     */
    public ResourceIdList lookupTranslation(CharSequence translation) {
        final List<Integer> ids = getStringIdsForTranslation(translation);
        final List<ResourceId> resolvedIds = resolveStringIds(ids);
        return new ResourceIdList(resolvedIds);
    }

    public ResourceId getStringResource(int stringId) {
        final String name = stringIds.get(stringId);
        // Null when the id has no entry name in stringIds.
        return name != null ? ResourceId.ofString(packageName, name, stringId) : null;
    }

    /**
     * Ids with no name in stringIds are dropped, so the result may be shorter than the
     * input; order is kept.
     */
    public List<ResourceId> resolveStringIds(List<Integer> stringIds) {
        final List<ResourceId> resolvedIds = new LinkedList<>();
        for (int stringId : stringIds) {
            final ResourceId resId = getStringResource(stringId);
            if (resId != null) resolvedIds.add(resId);
        }
        return Collections.unmodifiableList(resolvedIds);
    }

}
