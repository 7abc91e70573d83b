/*
 * Lets a selector's owner pick the initial attributes and react to each selection change.
 */
package app.attribute;

import java.util.Set;

public interface SelectionHost {
    void onSelectionChanged(Set attributes);
    Set filterAttributes(Set attributes);
}
