/*
 * Virtual button state and point, updating both, and navigation mode lookup.
 */
package navigation;

import android.graphics.Point;
import android.view.View;

public interface NavigationModeProvider {

  boolean isEnabled();

  Point getPoint();

  void update(boolean enabled, Point point);

  NavigationMode getNavigationMode(View view);

}
