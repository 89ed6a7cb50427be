/*
 * Decodes stored values from two kinds of input: a cursor, whose first column is read as a long,
 * and a Bundle, which becomes one of two objects depending on the type code given at construction.
 * Type 1 rebuilds an e1_2.d_2 through its builder, and any other code rebuilds a d9.b0_2 from a
 * nested group bundle and an int array. Apart from that code each instance holds no state.
 */
package app.events.store;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.events.store.z_2;

import i7.e1_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import l8.l0_2;

public final class BundleDecoder implements z_2.a_2, i7.m_2.a_2 {

    /**
     * In d, 1 selects the e1_2.d_2 decoding and every other value selects the d9.b0_2 decoding;
     * apply ignores it.
     */
    public final int type;

    public BundleDecoder(int type) {
        this.type = type;
    }

    @Override // e7.z_2.a_2
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        // Only the first row is read, and an empty cursor yields 0L rather than null.
        if (cursor.moveToNext()) {
            return Long.valueOf(cursor.getLong(0));
        }
        return 0L;
    }

    @Override // i7.m_2.a_2
    public final i7.m_2 d(Bundle bundle1) {
        switch (this.type) {
            case 1:
                Bundle bundle2 = bundle1;
                String string = bundle2.getString(e1_2.d_2.D1);
                // Calling getClass on a null string throws NullPointerException, so a missing id
                // fails here before UUID.fromString runs.
                string.getClass();
                UUID uuid = UUID.fromString(string);
                Uri uri = (Uri) bundle2.getParcelable(e1_2.d_2.E1);
                Bundle valuesBundle = Bundle.EMPTY;
                Bundle bundle3 = bundle2.getBundle(e1_2.d_2.F1);
                if (bundle3 != null) {
                    valuesBundle = bundle3;
                }
                sc.o_2 name;
                // An absent nested bundle leaves valuesBundle as Bundle.EMPTY, so the identity
                // comparison catches that case and uses the shared empty map.
                if (valuesBundle == Bundle.EMPTY) {
                    name = sc.d0_2.Y;
                } else {
                    HashMap map = new HashMap();
                    if (valuesBundle != Bundle.EMPTY) {
                        for (String str : valuesBundle.keySet()) {
                            String string2 = valuesBundle.getString(str);
                            // Entries that are not strings or are null are dropped, e.g. {a:"x",
                            // b:null} becomes {a:"x"}.
                            if (string2 != null) {
                                map.put(str, string2);
                            }
                        }
                    }
                    name = sc.o_2.b(map);
                }
                boolean boolean1 = bundle2.getBoolean(e1_2.d_2.G1, false);
                boolean boolean2 = bundle2.getBoolean(e1_2.d_2.H1, false);
                boolean boolean3 = bundle2.getBoolean(e1_2.d_2.I1, false);
                ArrayList arrayList = new ArrayList();
                ArrayList integerArrayList = bundle2.getIntegerArrayList(e1_2.d_2.J1);
                if (integerArrayList != null) {
                    arrayList = integerArrayList;
                }
                sc.n_2 integerList = sc.n_2.C(arrayList);
                byte[] byteArray = bundle2.getByteArray(e1_2.d_2.K1);
                e1_2.d_2.a_2 builder = new e1_2.d_2.a_2();
                builder.a = uuid;
                // These defaults are overwritten further down by the decoded map and list.
                builder.c = sc.d0_2.Y;
                builder.g = sc.c0_2.y;
                builder.b = uri;
                builder.c = sc.o_2.b(name);
                builder.d = boolean1;
                builder.f = boolean3;
                builder.e = boolean2;
                builder.g = sc.n_2.C(integerList);
                // The array is copied so the built object does not share the array held by the
                // bundle; a missing array stays null.
                builder.h = byteArray != null ? Arrays.copyOf(byteArray, byteArray.length) : null;
                return new e1_2.d_2(builder);
            default:
                Bundle bundle = bundle1;
                Bundle groupBundle = bundle.getBundle(d9.b0_2.q);
                // The group bundle and the int array are both required, and getClass on a null one
                // throws before any decoding happens.
                groupBundle.getClass();
                l0_2 trackGroup = (l0_2) l0_2.Z.d(groupBundle);
                int[] intArray = bundle.getIntArray(d9.b0_2.x);
                intArray.getClass();
                // An empty array maps to the shared empty list; otherwise the array is passed with
                // bounds 0 and its length.
                i7.m_2 decoded = new d9.b0_2(trackGroup, intArray.length == 0 ? Collections.emptyList() : new uc.a_2.a_3(0, intArray.length, intArray));
                return decoded;
        }
    }
}
