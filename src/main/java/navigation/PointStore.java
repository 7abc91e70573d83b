/*
 * Stores the virtual button's enabled flag and its point.
 */
package navigation;

import android.graphics.Point;

public interface PointStore {

  boolean isEnabled();

  Point getPoint();

  void setEnabled(boolean enabled);

  void setPoint(Point point);

}
