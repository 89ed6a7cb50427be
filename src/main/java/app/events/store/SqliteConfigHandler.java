/*
 * Provides a callback that rethrows a database-open timeout as an f7.a_2, and a decoder that
 * rebuilds an e1_2.c_2 from a Bundle. The decoder takes every missing key from the defaults in
 * e1_2.b_2.X.
 */
package app.events.store;

import android.os.Bundle;

import app.events.store.z_2;

import i7.e1_2;

public final class SqliteConfigHandler implements z_2.a_2, i7.m_2.a_2 {
    @Override // e7.z_2.a_2
    public final Object apply(Object cause) {
        throw new f7.a_2("Timed out while trying to open db.", (Throwable) cause);
    }

    @Override // i7.m_2.a_2
    public final i7.m_2 d(Bundle bundle) {
        e1_2.b_2.a_2 builder = new e1_2.b_2.a_2();
        e1_2.b_2 defaults = e1_2.b_2.X;
        long defaultStart = defaults.c;
        long start = bundle.getLong(e1_2.b_2.Y, defaultStart);
        // Start must be non-negative, and this condition goes to the check before the value is
        // stored.
        g9.a_2.b(start >= 0);
        builder.a = start;
        long defaultEnd = defaults.d;
        long end = bundle.getLong(e1_2.b_2.Z, defaultEnd);
        // End passes the condition when it equals Long.MIN_VALUE or is non-negative, e.g. -5 fails
        // it while 0 passes.
        g9.a_2.b(end == Long.MIN_VALUE || end >= 0);
        builder.b = end;
        builder.c = bundle.getBoolean(e1_2.b_2.D1, defaults.q);
        builder.d = bundle.getBoolean(e1_2.b_2.E1, defaults.x);
        builder.e = bundle.getBoolean(e1_2.b_2.F1, defaults.y);
        return new e1_2.c_2(builder);
    }
}
