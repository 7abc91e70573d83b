package app.lookup;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;

import app.attrs.SourceAttributesCache;
import app.attrs.StyleResolver;
import app.components.ActivityInfo;
import app.components.ComponentInfoLoader;
import app.layout2.LayoutHierarchyCache;
import app.layout2.LayoutMatcher;
import app.layout2.ViewLayoutPosition;
import app.localization.LocalizedStringsCache;
import app.localization.LocalizedStringsFetcher;
import app.resources2.ResourceCache;
import app.resources2.ResourceId;
import app.resources2.ResourceLoader;

import cache.BinaryCache;
import cache.CacheRegistry;
import cache.TernaryCache;
import cache.UnaryCache;

import cacheconfig.CacheConfig;
import cacheconfig.TernaryCacheConfig;

import com.jw.base.utils.log.Logger;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class CachingResourceLookup implements ResourceLookup {

    /**
     * Uses the interface's name, so cache names and log tags read "ResourceLookup", not this
     * class.
     */
    private static final String TAG = ResourceLookup.class.getSimpleName();

    private final TernaryCache viewStyledAttributesCache;

    private final UnaryCache activityCache;

    private final UnaryCache resourcesCache;

    private final UnaryCache applicationCache;

    private final BinaryCache localizedStringsCache;

    private final BinaryCache layoutHierarchyCache;

    private final wa.f_2 backgroundExecutor;

    private final wa.f_2 mainExecutor;

    private final za.a_2 pendingRequests;

    private Locale locale;

    public CachingResourceLookup(Context context) {
        this.backgroundExecutor = qb.a_2.a();
        this.mainExecutor = ya.a_2.a();
        this.pendingRequests = new za.a_2();
        // Snapshot of the locale. setConfiguration compares the current default against it to
        // decide whether to clear.
        this.locale = Locale.getDefault();
        // Loaders capture the application context rather than the given one, so cached work does
        // not hold a shorter-lived context.
        Context applicationContext = context.getApplicationContext();

        // Root cache, keyed by package name. Every other cache's loader first applies this cache
        // for its package and chains its own work on the result.
        this.resourcesCache = CacheRegistry.createUnary(
                new CacheConfig(Logger.DEBUG, TAG + ".resourcesCache"),
                packageName -> this.loadAsync(() -> new ResourceLoader(applicationContext).fetchResources((String) packageName)));

        // Keyed by ComponentName; only its package name selects the resources entry.
        this.activityCache = CacheRegistry.createUnary(
                new CacheConfig(Logger.DEBUG, TAG + ".activityCache"),
                componentName -> ((wa.g_2) this.resourcesCache
                        .apply(((ComponentName) componentName).getPackageName()))
                        .e(resources -> this.loadAsync(
                                () -> new ComponentInfoLoader().loadActivityInfo(applicationContext, (ResourceCache) resources, (ComponentName) componentName)
                        ))
        );

        this.applicationCache = CacheRegistry.createUnary(
                new CacheConfig(Logger.DEBUG, TAG + ".applicationCache"),
                packageName -> ((wa.g_2) this.resourcesCache
                        .apply((String) packageName))
                        .e(resources -> this.loadAsync(
                                () -> new ComponentInfoLoader().loadApplicationInfo(applicationContext, (ResourceCache) resources)
                        ))
        );

        // Keyed by package name and string id; the id arrives boxed from queryLocalizedString's
        // int.
        this.localizedStringsCache = CacheRegistry.createBinary(
                new CacheConfig(Logger.DEBUG, TAG + ".localizedStringsCache"),
                (packageName, stringId) -> ((wa.g_2) this.resourcesCache
                        .apply((String) packageName))
                        .e(resources -> this.loadAsync(
                                () -> new LocalizedStringsFetcher().fetchLocalizedStringsCache((ResourceCache) resources, (Integer) stringId)
                        )));

        // The layout list itself is part of the key, alongside the package name.
        this.layoutHierarchyCache = CacheRegistry.createBinary(
                new CacheConfig(Logger.DEBUG, TAG + ".layoutHierarchyCache"),
                (packageName, layouts) -> ((wa.g_2) this.resourcesCache
                        .apply((String) packageName))
                        .e(resources -> this.loadAsync(
                                () -> new LayoutMatcher().matchLayouts((ResourceCache) resources, (List) layouts)
                        )));

        // Keyed by the three values queryViewStyle passes. The second of them is also the key
        // given to resourcesCache.
        this.viewStyledAttributesCache = CacheRegistry.createTernary(
                new TernaryCacheConfig(new CacheConfig(Logger.DEBUG, TAG + ".viewStyledAttributesCache")),
                (viewLayoutPosition, packageName, resourceId) -> ((wa.g_2) this.resourcesCache
                        .apply((String) packageName))
                        .e(resources -> this.loadAsync(
                                () -> new StyleResolver().resolve((ResourceCache) resources, (ViewLayoutPosition) viewLayoutPosition, (ResourceId) resourceId)
                        )));
    }

    public void queryLayoutHierarchy(String packageName, List layoutNames, LayoutHierarchyCache.Callback callback) {
        // A null package skips the cache and answers at once, on the caller's thread, with an
        // empty hierarchy.
        if (packageName != null) {
            // Every cache request is registered in pendingRequests. clear() calls f() on it before
            // emptying the caches.
            pendingRequests.d(
                    ((wa.g_2) layoutHierarchyCache.apply(packageName, layoutNames))
                            .h(cache -> {
                                callback.onResult((LayoutHierarchyCache) cache);
                            })
            );

            return;
        }

        callback.onResult(LayoutHierarchyCache.builder().build());
    }

    public void queryPackageActivities(Collection packages, ResourceCache.MapCallback callback) {
        pendingRequests.d(
                wa.a_2.e(packages)
                        .c(packageName -> (wa.k_2) resourcesCache.apply(packageName))
                        .h(resources -> ((ResourceCache) resources).getPackageName())
                        .h(result -> {
                            callback.accept((Map) result);
                        })
        );
    }

    public void setConfiguration(Configuration configuration) {
        Logger.d(TAG, "setConfiguration");

        // The Configuration argument is not read. Only a change of the default Locale counts, and
        // it triggers clear().
        Locale newLocale = Locale.getDefault();
        if (!newLocale.equals(locale)) {
            locale = newLocale;
            clear();
        }
    }

    // Runs the work on the background scheduler, delivers on the main scheduler and caches the result.
    protected wa.g_2 loadAsync(Callable callable) {
        return wa.g_2.f(callable).k(backgroundExecutor).g(mainExecutor).c();
    }

    public void queryActivityInfo(ComponentName component, ActivityInfo.Callback callback) {
        // A null component is answered at once with an empty ActivityInfo, without touching a
        // cache.
        if (component == null) {
            callback.onLoaded(ActivityInfo.builder().build());
            return;
        }

        pendingRequests.d(
                ((wa.g_2) activityCache.apply(component))
                        .h(activity -> {
                            callback.onLoaded((ActivityInfo) activity);
                        })
        );
    }

    public void queryViewStyle(ViewLayoutPosition position, ResourceId styleId, SourceAttributesCache.SourceAttributesCallback callback) {
        // position.getLayout() must not be null. A missing position or layout resource name gets
        // empty attributes at once.
        if (position == null || position.getLayout().getResourceName() == null) {
            callback.onResolved(SourceAttributesCache.builder().build());
            return;
        }

        String layoutResourceName = position.getLayout().getResourceName();

        pendingRequests.d(
                ((wa.g_2) viewStyledAttributesCache.apply(
                        position, layoutResourceName, styleId != null ? styleId : ResourceId.EMPTY)
                )
                        .h(style -> {
                            callback.onResolved((SourceAttributesCache) style);
                        })
        );
    }

    public void queryApplicationInfo(String packageName, ResourceCache.CacheCallback callback) {
        if (packageName == null) {
            // Unlike the other queries, a null package yields null rather than an empty object, so
            // the callback must accept null.
            callback.accept(null);
            return;
        }
        pendingRequests.d(
                ((wa.g_2) resourcesCache.apply(packageName))
                        .h(resources -> {
                            callback.accept((ResourceCache) resources);
                        })
        );
    }

    public void queryLocalizedString(String packageName, int resId, LocalizedStringsCache.LocalizedStringsCacheListener callback) {
        if (packageName == null) {
            callback.onCacheReady(LocalizedStringsCache.builder().build());
            return;
        }
        pendingRequests.d(
                ((wa.g_2) localizedStringsCache.apply(packageName, resId))
                        .h(localizedStrings -> {
                            callback.onCacheReady((LocalizedStringsCache) localizedStrings);
                        })
        );
    }

    public void clear() {
        pendingRequests.f();
        // viewStyledAttributesCache is not among the caches emptied here, so its entries outlive a
        // locale change.
        resourcesCache.clear();
        activityCache.clear();
        applicationCache.clear();
        localizedStringsCache.clear();
        layoutHierarchyCache.clear();
    }
}
