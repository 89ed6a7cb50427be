package app.vision.model;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Key-set view over an OrderableListItem that uses the map's delegate when one exists.
 */
public final class KeySetView extends AbstractSet {
  @Override public final void clear() { map.clear(); }
  public final OrderableListItem map;

  public KeySetView(OrderableListItem future) { this.map = future; }

  @Override public final boolean contains(Object object) { return map.containsKey(object); }

  @Override public final Iterator iterator() {
    Map delegate = map.delegate();
    // Without a delegate, iteration walks the map's own storage.
    return (delegate != null) ? delegate.keySet().iterator() : new TextareaFocusListener(map);
  }
  @Override public final boolean remove(Object object) {
    Map delegate = map.delegate();
    // Without a delegate, this only reports whether the key is present; it removes nothing from
    // the map.
    return (delegate != null)
        ? delegate.keySet().remove(object)
        : map.indexOf(object) != OrderableListItem.NOT_FOUND;
  }
  @Override public final int size() { return map.size(); }
}
