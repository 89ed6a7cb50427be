package app.util.collect;

/**
 * Open-addressing set with linear probing. Adding an element that is already present has no
 * effect.
 */
public final class ObjectSet<T> {
    public int size;
    public T[] table;
    // table length minus one; the length is a power of two
    public int mask;
    public int threshold;

    public ObjectSet() {
        // numberOfLeadingZeros(15) is 28, so the capacity is 1 << 4 = 16, the mask is 15 and the
        // threshold is 12.
        final int capacity = 1 << (32 - Integer.numberOfLeadingZeros(15));
        mask = capacity - 1;
        threshold = (int) (0.75f * capacity);
        table = (T[]) new Object[capacity];
    }

    public final void add(Object v) {
        // A null value fails here on hashCode.
        int key = v.hashCode() * 0x9e3779b9;
        int index = (key ^ (key >>> 16)) & mask; // make sure hash is well distributed

        // first lookup without comparison, we assume we have no collision
        T curr = table[index];
        if (curr != null) {
            // we have a collision, use equality
            if (curr.equals(v)) {
                // value already present, do nothing
                return;
            }
            // find a free spot in the table
            while (true) {
                // Wraps around the table through the mask. The load factor keeps at least one slot
                // empty, so the probe ends.
                index = (index + 1) & mask;
                curr = table[index];
                if (curr == null)
                    break;
                if (curr.equals(v))
                    return; // value already present, do nothing
            }
        }
        table[index] = (T) v;
        size++;
        // The insert that reaches the threshold doubles the table. For example, the 12th add grows
        // 16 slots to 32 and raises the threshold to 24.
        if (size >= threshold) {
            final T[] oldTable = table;
            int oldIndex = oldTable.length;
            final int newSize = oldIndex << 1;
            final int newMask = newSize - 1;
            final T[] newTable = (T[]) new Object[newSize];
            T toMove;
            // Exactly size non-null entries are moved, so the backward scan stops once the last
            // one is found.
            for (int remaining = size; remaining-- != 0; ) {
                // walk down from the end of the old table, skipping empty slots
                while ((toMove = oldTable[--oldIndex]) == null) {
                }
                key = toMove.hashCode() * 0x9e3779b9;
                index = (key ^ (key >>> 16)) & newMask;
                if (newTable[index] != null) {
                    // Probes linearly in the new table, which has no duplicates, so no equality
                    // checks are needed.
                    while (newTable[index] != null) {
                        index = (index + 1) & newMask;
                    }
                }
                newTable[index] = toMove;
            }
            mask = newMask;
            threshold = (int) (newSize * 0.75f);
            table = newTable;
        }
    }

    // Closes the gap left at index by shifting following entries back.
    public final void backshift(int index, final int newMask, final Object[] newTable) {
        // Works on the table and mask passed in rather than the fields. The entry at index is
        // treated as removed.
        size--;
        int i = index, j = index; // current position and next free space
        int k;
        while (true) {
            i = (i + 1) & newMask;
            Object next = newTable[i];
            if (next == null) {
                newTable[j] = null;
                break;
            }
            k = next.hashCode() * 0x9e3779b9;
            k = (k ^ (k >>> 16)) & newMask;
            // An entry moves into the gap j only if its home slot k lies cyclically outside (j,
            // i]. Otherwise moving it would put it before its home slot, where probing could not
            // find it.
            if (j <= i ? j >= k || k > i : j >= k && k > i) {
                newTable[j] = next;
                j = i;
            }
        }
    }
}
