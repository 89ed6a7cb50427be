/*
 * Maps one input according to the type code. Code 0 reads an optional long from the first cursor
 * row, and every other code encodes a kd.f0_2 value with the shared ld.a_2.a encoder and returns
 * the UTF-8 bytes.
 */
package app.events.store;

import android.database.Cursor;

import app.events.store.z_2;

import java.nio.charset.Charset;

public final class ResultMapper implements z_2.a_2, u6.g_2 {
    public final int type;

    public ResultMapper(int type) {
        this.type = type;
    }

    @Override // e7.z_2.a_2, u6.g_2
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                Cursor cursor = (Cursor) obj;
                // Unlike BundleDecoder.apply, an empty cursor gives null here, not 0.
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            default:
                kd.f0_2 value = (kd.f0_2) obj;
                od.a_2.b.getClass();
                return ld.a_2.a.a(value).getBytes(Charset.forName("UTF-8"));
        }
    }
}
