package navigation;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * The button is a window over other apps, so it may be shown only with the draw-over-apps
 * permission. Without it, observe opens the system screen that grants it and answers false, then
 * answers true once the permission is granted.
 */
public class OverlayPermissionSource implements GestureSource {

  private final Context context;

  public OverlayPermissionSource(Context context) {
    this.context = context;
  }

  @Override
  public boolean isSupported() {
    return Settings.canDrawOverlays(context);
  }

  @Override
  public void observe(GestureListener observer) {
    boolean granted = isSupported();
    if (!granted) {
      Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + context.getPackageName()));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
      watchUntilGranted(observer);
    }
    observer.onPressed(granted);
  }

  private void watchUntilGranted(GestureListener observer) {
    AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
    Handler mainHandler = new Handler(Looper.getMainLooper());
    appOps.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, context.getPackageName(),
        new AppOpsManager.OnOpChangedListener() {
          @Override
          public void onOpChanged(String op, String packageName) {
            // Changes arrive off the main thread; the permission is read there once they land.
            mainHandler.post(() -> {
              if (isSupported()) {
                appOps.stopWatchingMode(this);
                observer.onPressed(true);
              }
            });
          }
        });
  }

}
