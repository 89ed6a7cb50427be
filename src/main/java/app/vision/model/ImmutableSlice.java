/*
 * Read-only list over a shared array whose elements sit two slots apart from a start offset, with
 * a fixed length.
 */
package app.vision.model;

public final class ImmutableSlice extends ImmutableSequence {
  public final transient int offset;
  public final transient Object[] elements;

  public final transient int length;

  @Override public final Object get(int index) {
    Checks.checkIndex(index, length);
    // Elements occupy every other slot of the array, starting at the offset.
    int half = index + index;
    // For example, with offset 1, index 2 gives half 4, so slot 5 is read.
    Object object = elements[half + offset];
    return object;
  }

  public ImmutableSlice(int start, int fudge, Object[] elements) { super(); this.elements = elements; this.offset = start; this.length = fudge; }
  @Override public final int size() { return length; }
}
