package app.components;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

import app.resources2.ResourceId;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

/**
 * The top activity of a captured app: its component, its theme and the app it belongs to. A
 * builder that sets nothing gives an empty AppInfo, never null.
 */
@Value
@Builder
public class ActivityInfo {

    ComponentName topComponent;

    ResourceId themeId;

    @NonNull
    @Builder.Default
    AppInfo appInfo = AppInfo.builder().build();

    @Value
    @Builder
    public static class AppInfo {

        Drawable icon;

        CharSequence label;

        String packageName;

        String versionName;

        Integer versionCode;
    }

    public interface Callback {
        void onLoaded(ActivityInfo activityInfo);
    }
}
