/*
 * Live set view over the keys of an OrderableListItem. clear, contains and size go straight to the
 * map, while iterator and remove first ask the map for a delegate Map, use its key set when one is
 * returned, and otherwise work on the map's own storage.
 */
package app.vision.model;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSet {
  @Override public final void clear() { map.clear(); }
  public final OrderableListItem map;

  public KeySetView(OrderableListItem future) { this.map = future; }

  @Override public final boolean contains(Object object) { return map.containsKey(object); }

  @Override public final Iterator iterator() {
    Map delegate = map.delegate();
    return (delegate != null) ? delegate.keySet().iterator() : new TextareaFocusListener(map);
  }
  /**
   * Returns true only when a key was actually present and removed.
   */
  @Override public final boolean remove(Object object) {
    Map delegate = map.delegate();
    if (delegate != null) { return delegate.keySet().remove(object); }
    // Without a delegate, a present key is removed from the map's own storage.
    if (map.indexOf(object) == OrderableListItem.NOT_FOUND) { return false; }
    map.remove(object);
    return true;
  }
  @Override public final int size() { return map.size(); }
}
