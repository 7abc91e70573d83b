/*
 * Persists the button's enabled flag and position in a private preferences file named
 * "virtual_button", with enabled defaulting to false and each coordinate to 0. Writes use apply,
 * so they return before reaching disk.
 */
package navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;

/**
 * Keeps the enabled flag and the button point in shared preferences. No stored point gives (0, 0).
 */
public class PreferencesPointStore implements PointStore {

  private static final String KEY_ENABLED = "enabled";
  private static final String KEY_X = "x";
  private static final String KEY_Y = "y";

  private final SharedPreferences preferences;

  public PreferencesPointStore(Context context) {
    this.preferences = context.getSharedPreferences("virtual_button", Context.MODE_PRIVATE);
  }

  @Override
  public boolean isEnabled() {
    return preferences.getBoolean(KEY_ENABLED, false);
  }

  @Override
  public Point getPoint() {
    return new Point(preferences.getInt(KEY_X, 0), preferences.getInt(KEY_Y, 0));
  }

  @Override
  public void setEnabled(boolean enabled) {
    preferences.edit().putBoolean(KEY_ENABLED, enabled).apply();
  }

  @Override
  public void setPoint(Point point) {
    // Both coordinates go in one edit, so they are applied together.
    preferences.edit().putInt(KEY_X, point.x).putInt(KEY_Y, point.y).apply();
  }

}
