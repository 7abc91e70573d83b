package compat;

import android.app.Notification;
import android.app.Service;
import android.os.Build;

/**
 * Enters the foreground with a service type where the platform knows types (API 29+).
 */
public final class ForegroundServiceHelper {

    private ForegroundServiceHelper() {
    }

    public static void startForeground(Service service, int id, Notification notification, int foregroundServiceType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, foregroundServiceType);
        } else {
            service.startForeground(id, notification);
        }
    }
}
