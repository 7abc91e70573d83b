package navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The button is a window over other apps, so it may be shown only with the draw-over-apps
 * permission. Without it, observe opens the system screen that grants it and answers false.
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
    }
    observer.onPressed(granted);
  }

}
