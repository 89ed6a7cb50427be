package app.util.collect;

/**
 * head is the first chunk and never moves, so traversal starts there. tailSize counts items in the
 * last chunk only.
 */
public final class ChunkedList<T> {
    public final Object[] head;
    public Object[] tail;
    public int tailSize;

    public ChunkedList() {
        head = new Object[5];
        tail = head;
    }

    // The last slot of each chunk links to the next chunk.
    public void add(T item) {
        int size;
        // Four items fill a chunk. The fifth add stores a new chunk in slot 4 and writes the item
        // at index 0 of that chunk.
        if ((size = tailSize) == 4) {
            final Object tmp[];
            tail[4] = tmp = new Object[5];
            tail = tmp;
            tailSize = (size = 0);
        }
        tail[size] = item;
        tailSize = size + 1;
    }

}
