/*
 * Builds an ActivityInfo for a captured app's top activity. loadActivityInfo reads the activity's
 * theme and combines it with loadApplicationInfo's icon, label and version for the package named
 * by the ResourceCache. A failed lookup is logged and the result is still built, with the fields
 * that lookup fills left null.
 */
package app.components;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.jw.base.utils.log.Logger;

import app.resources2.ResourceCache;
import app.resources2.ResourceId;

/**
 * Reads an installed app's and activity's details from the PackageManager. Names missing from the
 * PackageManager are logged and leave the fields they fill empty.
 */
public class ComponentInfoLoader {

    private static final String TAG = ComponentInfoLoader.class.getSimpleName();

    public ActivityInfo loadActivityInfo(Context context, ResourceCache resources, ComponentName component) {
        ResourceId themeId = null;
        try {
            final android.content.pm.ActivityInfo activityInfo = context.getPackageManager().getActivityInfo(component, 0);
            // The theme id is resolved against the cache's Resources.
            themeId = ResourceId.fromId(resources.getResources(), activityInfo.getThemeResource());
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "loadActivityInfo: activity not found: " + component, e);
        }

        // The app details come from the cache's package name, not from the package of component.
        return ActivityInfo.builder()
                .topComponent(component)
                .themeId(themeId)
                .appInfo(loadApplicationInfo(context, resources))
                .build();
    }

    public ActivityInfo.AppInfo loadApplicationInfo(Context context, ResourceCache resources) {
        final String packageName = resources.getPackageName();
        // The package name is set before the lookup, so it is present even when the package is not
        // found.
        final ActivityInfo.AppInfo.AppInfoBuilder builder = ActivityInfo.AppInfo.builder().packageName(packageName);
        try {
            final PackageManager packageManager = context.getPackageManager();
            final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // All four fields are set only after getPackageInfo succeeds, so a missing package
            // leaves each of them null.
            builder.icon(applicationInfo.loadIcon(packageManager))
                    .label(applicationInfo.loadLabel(packageManager))
                    .versionName(packageInfo.versionName)
                    .versionCode(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.w(TAG, "loadApplicationInfo: package not found: " + packageName, e);
        }
        return builder.build();
    }
}
