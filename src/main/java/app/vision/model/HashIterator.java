package app.vision.model;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Base iterator over the entries of an {@code OrderableListItem}.
 */
public abstract class HashIterator
  implements Iterator {
  /**
   * A snapshot of the owner's modCount. next() and remove() throw ConcurrentModificationException
   * if it no longer matches.
   */
  public int expectedModCount;
  // Index of the next entry to return, or -1 when iteration is finished.
  public int nextIndex;
  // Index of the entry last returned by next(), or -1 if there is none to remove.
  public int lastIndex;
  /**
   * Returns the element for the entry at the given index.
   */
  public abstract Object valueAt(int index);
  public final OrderableListItem owner;
  public HashIterator(OrderableListItem future) {
    owner = future;
    expectedModCount = future.modCount;
    // An empty owner starts finished, so hasNext() is false at once.
    nextIndex = future.isEmpty() ? -1 : 0;
    lastIndex = -1;
  }
  @Override public final boolean hasNext() { return nextIndex >= 0; }
  @Override public final Object next() {
    if (owner.modCount != expectedModCount) { throw new ConcurrentModificationException(); }
    if (!hasNext()) { throw new NoSuchElementException(); }
    Object result = valueAt(lastIndex = nextIndex);
    ++nextIndex;
    // Past the last index, nextIndex becomes -1 so that hasNext() returns false.
    if (nextIndex >= owner.size) {
      nextIndex = -1;
    }
    return result;
  }

  @Override public final void remove() {
    if (owner.modCount != expectedModCount) { throw new ConcurrentModificationException(); }
    Checks.checkState("no calls to next() since the last call to remove()", lastIndex >= 0);
    // Moves the snapshot by the same step the owner's own remove is taken to add, so this iterator
    // still passes the check afterwards.
    expectedModCount += 32;
    owner.remove(owner.keys[lastIndex]);
    // Steps back one because the removal shifts later entries down by one index.
    --nextIndex;
    lastIndex = -1;
  }
}
