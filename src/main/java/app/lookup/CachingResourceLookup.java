/*
 * Answers queries about other packages through keyed caches from CacheRegistry, each given a
 * loader function, and all of them built on a per-package resources cache. Each query gets a
 * Single from its cache, subscribes to it and hands the value to the caller's callback. The
 * loading runs on the io scheduler and results are delivered on the main scheduler. Subscriptions
 * are collected in pendingRequests so that clear can dispose them before emptying every cache, and
 * setConfiguration calls clear when the default locale changes.
 */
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
import app.scheduler.Schedulers;

import cache.BinaryCache;
import cache.CacheRegistry;
import cache.TernaryCache;
import cache.UnaryCache;

import cacheconfig.CacheConfig;
import cacheconfig.TernaryCacheConfig;

import com.jw.base.utils.log.Logger;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

public class CachingResourceLookup implements ResourceLookup {

    /**
     * Used as the logging tag and as the prefix of each cache name; it comes from the interface's
     * name, not from this class.
     */
    private static final String TAG = ResourceLookup.class.getSimpleName();

    /**
     * Keyed by layout position, package name and style id; holds resolved styled attributes.
     */
    private final TernaryCache viewStyledAttributesCache;

    /**
     * Keyed by ComponentName; activity info loaded after the component's package resources.
     */
    private final UnaryCache activityCache;

    /**
     * Keyed by package name; every other cache loads through this one.
     */
    private final UnaryCache resourcesCache;

    /**
     * Keyed by package name; application info built from the package's resources.
     */
    private final UnaryCache applicationCache;

    /**
     * Keyed by package name and string resource id.
     */
    private final BinaryCache localizedStringsCache;

    /**
     * Keyed by package name and a list of layout names.
     */
    private final BinaryCache layoutHierarchyCache;

    private final Scheduler backgroundExecutor;

    private final Scheduler mainExecutor;

    /**
     * Collects each subscription made by the query methods so that clear can dispose them.
     */
    private final CompositeDisposable pendingRequests;

    /**
     * Default locale at construction or at the last detected change; setConfiguration compares
     * against it.
     */
    private Locale locale;

    public CachingResourceLookup(Context context) {
        // The io scheduler runs the blocking loaders and the main scheduler receives their
        // results; see loadAsync.
        this.backgroundExecutor = io.reactivex.schedulers.Schedulers.io();
        this.mainExecutor = Schedulers.getMainScheduler();
        this.pendingRequests = new CompositeDisposable();
        this.locale = Locale.getDefault();
        // The loaders capture the application context, which lives as long as the process, instead
        // of the context passed in.
        Context applicationContext = context.getApplicationContext();

        // Fetches a package's ResourceCache in the background; the other five caches call this one
        // first and flatMap into their own loader, so resources are present before any derived
        // lookup runs.
        this.resourcesCache = CacheRegistry.createUnary(
                new CacheConfig(Logger.DEBUG, TAG + ".resourcesCache"),
                packageName -> this.loadAsync(() -> new ResourceLoader(applicationContext).fetchResources((String) packageName)));

        // The component's package name selects the resources entry, and the full ComponentName is
        // passed to the activity loader.
        this.activityCache = CacheRegistry.createUnary(
                new CacheConfig(Logger.DEBUG, TAG + ".activityCache"),
                componentName -> ((Single) this.resourcesCache
                        .apply(((ComponentName) componentName).getPackageName()))
                        .flatMap(resources -> this.loadAsync(
                                () -> new ComponentInfoLoader().loadActivityInfo(applicationContext, (ResourceCache) resources, (ComponentName) componentName)
                        ))
        );

        this.applicationCache = CacheRegistry.createUnary(
                new CacheConfig(Logger.DEBUG, TAG + ".applicationCache"),
                packageName -> ((Single) this.resourcesCache
                        .apply((String) packageName))
                        .flatMap(resources -> this.loadAsync(
                                () -> new ComponentInfoLoader().loadApplicationInfo(applicationContext, (ResourceCache) resources)
                        ))
        );

        this.localizedStringsCache = CacheRegistry.createBinary(
                new CacheConfig(Logger.DEBUG, TAG + ".localizedStringsCache"),
                (packageName, stringId) -> ((Single) this.resourcesCache
                        .apply((String) packageName))
                        .flatMap(resources -> this.loadAsync(
                                () -> new LocalizedStringsFetcher().fetchLocalizedStringsCache((ResourceCache) resources, (Integer) stringId)
                        )));

        this.layoutHierarchyCache = CacheRegistry.createBinary(
                new CacheConfig(Logger.DEBUG, TAG + ".layoutHierarchyCache"),
                (packageName, layouts) -> ((Single) this.resourcesCache
                        .apply((String) packageName))
                        .flatMap(resources -> this.loadAsync(
                                () -> new LayoutMatcher().matchLayouts((ResourceCache) resources, (List) layouts)
                        )));

        // Key order is position, package name, resource id, which matches the apply call in
        // queryViewStyle.
        this.viewStyledAttributesCache = CacheRegistry.createTernary(
                new TernaryCacheConfig(new CacheConfig(Logger.DEBUG, TAG + ".viewStyledAttributesCache")),
                (viewLayoutPosition, packageName, resourceId) -> ((Single) this.resourcesCache
                        .apply((String) packageName))
                        .flatMap(resources -> this.loadAsync(
                                () -> new StyleResolver().resolve((ResourceCache) resources, (ViewLayoutPosition) viewLayoutPosition, (ResourceId) resourceId)
                        )));
    }

    public void queryLayoutHierarchy(String packageName, List layoutNames, LayoutHierarchyCache.Callback callback) {
        // A null package is answered at once, on the calling thread, with an empty hierarchy;
        // otherwise the callback runs later on the main scheduler.
        if (packageName != null) {
            // Every cache request is registered in pendingRequests. clear() disposes them before
            // emptying the caches.
            pendingRequests.add(
                    ((Single) layoutHierarchyCache.apply(packageName, layoutNames))
                            .subscribe(cache -> {
                                callback.onResult((LayoutHierarchyCache) cache);
                            })
            );

            return;
        }

        callback.onResult(LayoutHierarchyCache.builder().build());
    }

    /**
     * Subscribes to the resources Single of every package and collects the results into one map
     * keyed by each ResourceCache's own package name. The callback fires once, after all loads
     * finish; when two entries share a key, the one that completes last wins. The collection must
     * be non-null.
     */
    public void queryPackageActivities(Collection packages, ResourceCache.MapCallback callback) {
        pendingRequests.add(
                Observable.fromIterable(packages)
                        .flatMapSingle(packageName -> (SingleSource) resourcesCache.apply(packageName))
                        .toMap(resources -> ((ResourceCache) resources).getPackageName())
                        .subscribe(result -> {
                            callback.accept((Map) result);
                        })
        );
    }

    /**
     * Ignores the Configuration's contents and reads Locale.getDefault instead; only a change of
     * locale clears the caches, which drops results loaded under the old locale.
     */
    public void setConfiguration(Configuration configuration) {
        Logger.d(TAG, "setConfiguration");

        Locale newLocale = Locale.getDefault();
        if (!newLocale.equals(locale)) {
            locale = newLocale;
            clear();
        }
    }

    // Runs the work on the background scheduler, delivers on the main scheduler and caches the result.
    protected Single loadAsync(Callable callable) {
        // cache() runs the callable at most once and replays its value or error to later
        // subscribers, so every subscriber to the same returned Single shares one load; for
        // example, two queries that receive one package's Single trigger a single fetch.
        return Single.fromCallable(callable).subscribeOn(backgroundExecutor).observeOn(mainExecutor).cache();
    }

    public void queryActivityInfo(ComponentName component, ActivityInfo.Callback callback) {
        // A null component gives an empty ActivityInfo right away, without touching any cache.
        if (component == null) {
            callback.onLoaded(ActivityInfo.builder().build());
            return;
        }

        pendingRequests.add(
                ((Single) activityCache.apply(component))
                        .subscribe(activity -> {
                            callback.onLoaded((ActivityInfo) activity);
                        })
        );
    }

    public void queryViewStyle(ViewLayoutPosition position, ResourceId styleId, SourceAttributesCache.SourceAttributesCallback callback) {
        // A missing position, or a layout without a package name, yields an empty attribute set at
        // once.
        if (position == null || position.getLayout().getPackageName() == null) {
            callback.onResolved(SourceAttributesCache.builder().build());
            return;
        }

        // Holds the layout's package name, which selects the package's resources.
        String layoutResourceName = position.getLayout().getPackageName();

        pendingRequests.add(
                ((Single) viewStyledAttributesCache.apply(
                        position, layoutResourceName, styleId != null ? styleId : ResourceId.EMPTY)
                )
                        .subscribe(style -> {
                            callback.onResolved((SourceAttributesCache) style);
                        })
        );
    }

    /**
     * Delivers the package's ResourceCache from resourcesCache; a null package gives the callback
     * null at once.
     */
    public void queryApplicationInfo(String packageName, ResourceCache.CacheCallback callback) {
        if (packageName == null) {
            callback.accept(null);
            return;
        }
        pendingRequests.add(
                ((Single) resourcesCache.apply(packageName))
                        .subscribe(resources -> {
                            callback.accept((ResourceCache) resources);
                        })
        );
    }

    /**
     * resId is boxed to Integer, which matches the cast in the localizedStringsCache loader.
     */
    public void queryLocalizedString(String packageName, int resId, LocalizedStringsCache.LocalizedStringsCacheListener callback) {
        if (packageName == null) {
            callback.onCacheReady(LocalizedStringsCache.builder().build());
            return;
        }
        pendingRequests.add(
                ((Single) localizedStringsCache.apply(packageName, resId))
                        .subscribe(localizedStrings -> {
                            callback.onCacheReady((LocalizedStringsCache) localizedStrings);
                        })
        );
    }

    public void clear() {
        // CompositeDisposable.clear disposes and removes every tracked subscription, so callbacks
        // for loads still in flight are not delivered; unlike dispose, it leaves the composite
        // usable for new queries.
        pendingRequests.clear();
        // The caches are emptied after disposal, so the next query starts again from
        // resourcesCache.
        viewStyledAttributesCache.clear();
        resourcesCache.clear();
        activityCache.clear();
        applicationCache.clear();
        localizedStringsCache.clear();
        layoutHierarchyCache.clear();
    }
}
