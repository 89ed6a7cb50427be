/*
 * Base for read-only list iterators. Its add, set and remove each throw
 * UnsupportedOperationException, leaving subclasses to implement navigation such as next, previous
 * and the index queries.
 */
package vision;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class UnmodifiableIterator implements ListIterator, Iterator {
    @Override
    @Deprecated
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void remove() {
        throwUnsupported();
        throw null;
    }

    @Deprecated
    public final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
