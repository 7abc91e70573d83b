/*
 * Callback-based contract for looking up a package's resources, activity info, view styles,
 * localized strings and layout hierarchies, plus setConfiguration and clear for invalidation.
 * Results arrive through callbacks rather than return values, so an implementation may answer at
 * once or later.
 */
package app.lookup;

import android.content.ComponentName;
import android.content.res.Configuration;

import app.attrs.SourceAttributesCache;
import app.components.ActivityInfo;
import app.layout2.LayoutHierarchyCache;
import app.layout2.ViewLayoutPosition;
import app.localization.LocalizedStringsCache;
import app.resources2.ResourceCache;
import app.resources2.ResourceId;

import java.util.Collection;
import java.util.List;

public interface ResourceLookup {

    void queryApplicationInfo(String packageName, ResourceCache.CacheCallback callback);

    void queryActivityInfo(ComponentName component, ActivityInfo.Callback callback);

    void queryViewStyle(
            ViewLayoutPosition position,
            ResourceId resourceId,
            SourceAttributesCache.SourceAttributesCallback callback
    );

    void queryLocalizedString(String packageName, int resId, LocalizedStringsCache.LocalizedStringsCacheListener callback);

    void queryPackageActivities(Collection packages, ResourceCache.MapCallback callback);

    void queryLayoutHierarchy(String packageName, List layouts, LayoutHierarchyCache.Callback callback);

    /**
     * The caching implementation ignores the Configuration's contents and reacts only to a change
     * of the default locale.
     */
    void setConfiguration(Configuration configuration);

    void clear();
}
