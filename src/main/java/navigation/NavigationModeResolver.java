/*
 * Decides which navigation style applies and drives a start/stop toggle from the stored
 * virtual-button settings and gesture presses. The constructor may start the toggle or switch the
 * stored setting off. update persists the settings and subscribes to gestures, and
 * getNavigationMode reads the same store.
 */
package navigation;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.View;

import app.assistant.AssistIntentFactory;

public class NavigationModeResolver implements NavigationModeProvider {

  private final PointStore pointStore;
  private final Toggleable toggler;
  private final GestureSource gestureSource;
  private final Context context;

  public NavigationModeResolver(
      Context context, PointStore pointStore, GestureSource gestureSource, Toggleable toggler,
      AssistIntentFactory assistIntentFactory
  ) {

    this.context = context;
    this.pointStore = pointStore;
    this.gestureSource = gestureSource;
    this.toggler = toggler;
    // Acts only when the stored setting is on and assist is available; if gestures are
    // unsupported, the setting is switched off instead of starting the toggle.
    if (pointStore.isEnabled() && assistIntentFactory.isAvailable()) {
      if (gestureSource.isSupported()) {
        toggler.start();
      } else {
        pointStore.setEnabled(false);
      }
    }

  }

  @Override
  public boolean isEnabled() {
    return pointStore.isEnabled();
  }

  @Override
  public Point getPoint() {
    return pointStore.getPoint();
  }

  @Override
  public void update(boolean enabled, Point point) {
    pointStore.setEnabled(enabled);
    pointStore.setPoint(point);

    if (enabled) {
      // Each enabled update registers a new observer; the lambda rechecks the store, so a later
      // disable stops the toggle on the next press.
      gestureSource.observe(
          isPressed -> {
            if (isPressed && pointStore.isEnabled()) {
              toggler.start();
            } else {
              toggler.stop();
            }
          }
      );
    } else {
      toggler.stop();
    }
  }

  @Override
  public NavigationMode getNavigationMode(View view) {
    // An enabled virtual button wins, and Android S and newer report the side button. Only older
    // releases fall back to detection, where null means navigation buttons.
    if (pointStore.isEnabled()) {
      return NavigationMode.VirtualButton;
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      return NavigationMode.AndroidSideButton;
    }

    app.install.NavigationMode androidMode = app.install.NavigationMode
        .detect(context.getContentResolver(), view);
    if (androidMode == null) {
      return NavigationMode.AndroidNavigationButtons;
    }

    switch (androidMode) {
      case Gestures:
        return NavigationMode.AndroidGestures;
      default:
        return NavigationMode.AndroidNavigationButtons;
    }
  }

}
