package pager;

import android.view.View;
import android.view.ViewGroup;

public abstract class ViewLookup {

  /**
   * First descendant of the given class, depth first in child order, or null.
   */
  public static <T extends View> T find(ViewGroup parent, Class<T> type) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (type.isInstance(child)) {
        return type.cast(child);
      }
      if (child instanceof ViewGroup) {
        T found = find((ViewGroup) child, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

}
