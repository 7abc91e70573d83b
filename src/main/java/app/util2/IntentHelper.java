package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Builds intents that leave the app and starts them without letting a missing target crash the caller.
 */
public class IntentHelper {

    private final Context context;

    public IntentHelper(Context context) {
        this.context = context;
    }

    public boolean canResolve(Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Returns false when no activity takes the intent. A context that is no activity needs a new task.
     */
    public boolean startActivitySafely(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public Intent createViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public Intent createEmailIntent(String to, String subject, String body) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, body);
    }

    public Intent createPlayStoreAppIntent(String packageName) {
        return createViewIntent("market://details?id=" + packageName);
    }

    public Intent createPlayStoreDeveloperIntent(String developerId) {
        return createViewIntent("market://dev?id=" + developerId);
    }

    /**
     * Null when nothing on the device shows the app's settings.
     */
    public Intent createAppSettingsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        return canResolve(intent) ? intent : null;
    }

    /**
     * Null when nothing on the device uninstalls the app.
     */
    public Intent createUninstallIntent(String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        return canResolve(intent) ? intent : null;
    }
}
