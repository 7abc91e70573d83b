/*
 * Keeps an ordered list of criteria and a source list, and lazily computes the items that satisfy
 * every criterion. Mutators only set the dirty flag. getFilteredItems and contains call refresh,
 * which reruns applyFilters once per change. Both public lists are read-only views of the live
 * internal lists.
 */
package filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class FilterChain {
  public interface Criterion<T> {
    boolean isSatisfiedBy(T item);
  }

  private final List filters = new LinkedList();
  private final List filteredItems = new ArrayList();
  /**
   * Holds the current filtered items; contains fills it on demand, and each refilter empties it.
   */
  private final Set matchCache = new HashSet();
  private final List filtersView = Collections.unmodifiableList(filters);
  private final List filteredItemsView = Collections.unmodifiableList(filteredItems);
  private List sourceItems = Collections.EMPTY_LIST;
  private boolean dirty = false;

  public FilterChain(Criterion... filters) {
    addFilters(filters);
  }

  public void addFilter(Criterion filter) {
    filters.add(filter);
    dirty = true;
  }

  public final void addFilters(Criterion... filters) {
    for (Criterion f : filters) {
      addFilter(f);
    }
  }

  public void reset() {
    clearFilters();
    sourceItems = Collections.EMPTY_LIST;
    filteredItems.clear();
    dirty = true;
  }

  protected List applyFilters(List sourceItems, List result) {
    result.clear();
    matchCache.clear();
    // With no criteria, every source item passes unchanged.
    if (!filters.isEmpty()) {
      for (Object item : sourceItems) {
        if (matchesAll(item)) {
          result.add(item);
        }
      }
    } else {
      result.addAll(sourceItems);
    }
    return result;
  }

  protected void refresh() {
    if (dirty) {
      dirty = false;
      applyFilters(sourceItems, filteredItems);
    }
  }

  public List getFilteredItems() {
    refresh();
    return filteredItemsView;
  }

  public boolean contains(Object item) {
    refresh();
    // An empty cache means either a refilter just cleared it or nothing passed; in the second case
    // it is refilled with nothing and contains returns false.
    if (matchCache.isEmpty()) {
      matchCache.addAll(filteredItems);
    }
    return matchCache.contains(item);
  }

  public boolean equalsFilters(List other) {
    return filters.equals(other);
  }

  public void clearFilters() {
    filters.clear();
    dirty = true;
  }

  public boolean matchesAll(Object item) {
    for (Criterion f : (List<Criterion>) filters) {
      if (!f.isSatisfiedBy(item)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Stores the list reference, so later changes to that list are only seen after something marks
   * the chain dirty.
   */
  public void setSource(List sourceItems) {
    this.sourceItems = sourceItems == null ? Collections.EMPTY_LIST : sourceItems;
    dirty = true;
  }
}
