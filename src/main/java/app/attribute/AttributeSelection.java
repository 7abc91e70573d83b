/*
 * Contract for a mutable attribute selection whose changes are reported to registered selection
 * listeners.
 */
package app.attribute;

import java.util.Set;

public interface AttributeSelection {
    void setSelected(Attribute attribute, boolean isSelected);
    Set getSelected();
    void addListener(AttributeSelector.SelectionListener listener);
    void removeListener(AttributeSelector.SelectionListener listener);
}
