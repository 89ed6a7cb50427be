/*
 * Immutable set of map entries that takes its iteration order, size and array copying from a
 * backing entry list, and its membership test from the backing map.
 */
package app.vision.model;

import java.util.Iterator;

public final class MapEntrySet extends ImmutableSetBase {
  @Override public final boolean contains(Object target) {
    // The target is looked up as a key, so contains is true exactly when the map returns a
    // non-null value for it.
    return map.get(target) != null;
  }

  @Override public final int copyIntoArray(int start, Object[] destination) {
    return entryList.copyIntoArray(start, destination);
  }

  public final transient ImmutableSequence entryList;
  public final transient ImmutableMapping map;
  @Override public final ImmutableListIterator listIterator() { return entryList.listIterator(0); }

  public MapEntrySet(ImmutableMapping map, ImmutableSlice entryList) {
    super();
    this.map = map;
    this.entryList = entryList;
  }

  @Override public final Iterator iterator() {
    return entryList.listIterator(0);
  }

  @Override public final int size() {
    // The size follows the backing entry list.
    return entryList.size();
  }
}
