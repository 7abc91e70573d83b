/*
 * Supplies the window's component, availability, root nodes and all nodes.
 */
package view.accessibility;

import android.content.ComponentName;

import java.util.List;

public interface WindowSource {
    ComponentName getComponentName();

    boolean isWindowAvailable();

    List getVisibleNodes();

    List getAllNodes();
}
