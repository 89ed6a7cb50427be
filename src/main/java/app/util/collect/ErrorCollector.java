/*
 * Gathers errors from any thread into one Throwable held in an AtomicReference. The first error is
 * stored as is, and each later one is folded into a CombinedException with the stored value.
 * takeError swaps in ErrorSentinel.INSTANCE, after which addError refuses further errors.
 */
package app.util.collect;

import java.util.concurrent.atomic.AtomicReference;

import errors.CombinedException;

public final class ErrorCollector extends AtomicReference<Throwable> {
    /**
     * Returns true once the error is stored, and false if the collector was already drained. A
     * lost compareAndSet re-reads the value and retries until it succeeds or sees the sentinel.
     */
    public final boolean addError(Throwable v) {
        Object o;
        do {
            Throwable e = (Throwable)this.get();
            if (e == ErrorSentinel.INSTANCE) {
                return false;
            }

            Throwable u;
            if (e == null) {
                u = v;
            } else {
                u = new CombinedException(e, v);
            }
            if (this.compareAndSet(e, u)) {
                return true;
            }

            o = get();
        } while (o != ErrorSentinel.INSTANCE);

        return false;
    }

    /**
     * The first call returns whatever was collected, possibly null, and leaves the sentinel
     * behind. Later calls return ErrorSentinel.INSTANCE itself.
     */
    public final Throwable takeError() {
        Throwable e = get();
        return e != ErrorSentinel.INSTANCE ? getAndSet(ErrorSentinel.INSTANCE) : e;
    }
}
