/*
 * Produces a read-only list of attribute values in the order of SourceAttributes.getAll(), keeping
 * each attribute the current map has a value for. setMappings only marks the list stale. The next
 * getItems call then rebuilds it in place, so views returned earlier change too.
 */
package accessibility;

import app.attribute.Attribute;
import app.attribute.Attribute.SourceAttributes;
import app.attribute.AttributeValue;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FilteredAttributes {

  private final List items = new LinkedList();
  private final List itemsView = Collections.unmodifiableList(items);
  private Map mappings = Collections.EMPTY_MAP;
  private boolean dirty;

  public List getItems() {
    if (!dirty) {
      return itemsView;
    }
    dirty = false;
    items.clear();
    for (Attribute a : (List<Attribute>) SourceAttributes.getAll()) {
      AttributeValue v = (AttributeValue) mappings.get(a);
      if (v != null) {
        items.add(v);
      }
    }
    return itemsView;
  }

  public void setMappings(Map mappings) {
    // Maps are compared by identity, so passing the same map again after changing its contents
    // does not mark the list stale.
    if (mappings != this.mappings) {
      this.mappings = mappings == null ? Collections.EMPTY_MAP : mappings;
      dirty = true;
    }
  }

}
