/*
 * Collects four independent callbacks that hold no state. apply lists every transport context
 * referenced by at least one event, and c matches a four-value signature. f returns a fixed -1,
 * and d rebuilds an e1_2 from a Bundle whose nested parts fall back to shared defaults.
 */
package app.events.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;

import app.events.store.z_2;

import i7.e1_2;
import i7.g1_2;

import java.util.ArrayList;

public final class TransportContextReader implements z_2.a_2, i7.m_2.a_2, g8.g_2.a_2, za.b_2 {
    @Override // e7.z_2.a_2
    public final Object apply(Object obj) {
        // The join keeps only contexts that have events, and DISTINCT collapses a context with
        // many events into one row.
        Cursor rawQuery = ((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        try {
            ArrayList arrayList = new ArrayList();
            while (rawQuery.moveToNext()) {
                x6.j_2.a_2 contextBuilder = x6.s_2.a();
                contextBuilder.b(rawQuery.getString(1));
                contextBuilder.c(h7.a_2.b(rawQuery.getInt(2)));
                String string = rawQuery.getString(3);
                // Extras are stored as Base64 text, and a null value stays null rather than
                // becoming an empty array.
                contextBuilder.b = string == null ? null : Base64.decode(string, 0);
                arrayList.add(contextBuilder.a());
            }
            return arrayList;
        } finally {
            // The cursor is closed even when building a context throws.
            rawQuery.close();
        }
    }

    @Override // g8.g_2.a_2
    public final boolean c(int version, int id0, int id1, int id2, int id3) {
        // True for either of two value sequences. The fourth value is compared only when version
        // is not 2, so with version 2 any fourth value is accepted.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || version == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || version == 2));
    }

    @Override // za.b_2
    public final Object f(za.j_2 task) {
        Object ignored = ge.q_2.c;
        // Returns -1 for every task without reading it.
        return -1;
    }

    @Override // i7.m_2.a_2
    public final i7.m_2 d(Bundle bundle) {
        // A missing or null id becomes the empty string.
        String string = bundle.getString(e1_2.Z, "");
        string.getClass();
        Bundle bundle2 = bundle.getBundle(e1_2.D1);
        e1_2.e_2 liveConfiguration = bundle2 == null ? e1_2.e_2.X : (e1_2.e_2) e1_2.e_2.G1.d(bundle2);
        Bundle bundle3 = bundle.getBundle(e1_2.E1);
        g1_2 mediaMetadata = bundle3 == null ? g1_2.d2 : (g1_2) g1_2.L2.d(bundle3);
        Bundle bundle4 = bundle.getBundle(e1_2.F1);
        e1_2.c_2 clippingProperties = bundle4 == null ? e1_2.c_2.H1 : (e1_2.c_2) e1_2.b_2.G1.d(bundle4);
        Bundle bundle5 = bundle.getBundle(e1_2.G1);
        e1_2.g_2 requestMetadata = bundle5 == null ? e1_2.g_2.q : (e1_2.g_2) e1_2.g_2.Y.d(bundle5);
        Bundle bundle6 = bundle.getBundle(e1_2.H1);
        // Unlike the other parts, an absent sixth bundle leaves that field null instead of using a
        // default.
        return new e1_2(string, clippingProperties, bundle6 == null ? null : (e1_2.f_2) e1_2.f_2.K1.d(bundle6), liveConfiguration, mediaMetadata, requestMetadata);
    }
}
