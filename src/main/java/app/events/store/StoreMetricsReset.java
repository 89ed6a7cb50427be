/*
 * Wraps one object used by three callbacks, each of which casts it or its argument differently.
 * apply treats it as the event store and, given an open database, clears the dropped-event counts
 * and stamps the metrics upload time. a forwards a payment result to the launcher's static handler
 * along with the stored callback, and invoke calls P on its argument. Which callback can be used
 * depends on what the constructor received.
 */
package app.events.store;

import android.database.sqlite.SQLiteDatabase;

import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher;

import app.events.store.z_2;

public final class StoreMetricsReset implements z_2.a_2, g9.s_2.a_2, g.b_2 {
    /**
     * Its type is not checked at construction; a wrong type shows up as a ClassCastException when
     * a callback casts it.
     */
    public final Object delegate;

    public StoreMetricsReset(Object obj) {
        this.delegate = obj;
    }

    @Override // g9.s_2.a_2
    public final void invoke(Object obj) {
        ((j7.b_2) obj).P();
    }

    @Override // g.b_2
    public final void a(Object obj) {
        GooglePayPaymentMethodLauncher.a((GooglePayPaymentMethodLauncher.ResultCallback) this.delegate, (GooglePayPaymentMethodLauncher.Result) obj);
    }

    @Override // e7.z_2.a_2
    public final Object apply(Object obj) {
        z_2 store = (z_2) this.delegate;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        store.getClass();
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        // Both statements run on the database the caller passes in, so any transaction around them
        // belongs to the caller; the time is concatenated into the SQL as a number.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.d.a()).execute();
        return null;
    }
}
