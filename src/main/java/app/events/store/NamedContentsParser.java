/*
 * Groups four unrelated callbacks. apply turns a lock-acquisition timeout cause into a thrown
 * exception. c parses a JSON object with a filename and Base64 contents into kd.g_2. d rebuilds an
 * e1_2.f_2 from a Bundle with nested bundles and lists, and run asks the timetable resource to
 * fetch recommended artists when none are loaded. They share no state, and concatThree only helps
 * build the error message in c.
 */
package app.events.store;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import app.sync.MyTimetableResource;

import app.api2.AppState;

import app.events.store.z_2;

import i7.e1_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import store.Store;

public final class NamedContentsParser implements z_2.a_2, i7.m_2.a_2, ld.a_2.a_3, cl.a_2 {
    public static StringBuilder concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    @Override // e7.z_2.a_2
    public final Object apply(Object cause) {
        // Always throws, so this callback never returns a value; the cause is kept as the cause of
        // the new exception.
        throw new f7.a_2("Timed out while trying to acquire the lock.", (Throwable) cause);
    }

    @Override // ld.a_2.a_3
    public final Object c(JsonReader jsonReader) throws IOException {
        vd.d_2 jsonTransform = ld.a_2.a;
        String filename = null;
        byte[] contents = null;

        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            name.getClass();
            if (name.equals("filename")) {
                filename = jsonReader.nextString();
                if (filename == null) {
                    throw new NullPointerException("Null filename");
                }
            } else if (name.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP, and malformed text makes decode throw
                // IllegalArgumentException.
                contents = Base64.decode(jsonReader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
            } else {
                // Unknown keys are skipped so that extra properties do not break parsing.
                jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // Missing fields are collected into one message, e.g. when both are absent the message is
        // "Missing required properties: filename contents".
        String missing = "";
        if (filename == null) {
            missing = " filename";
        }
        if (contents == null) {
            missing = concatThree(missing, "", " contents").toString();
        }
        if (missing.isEmpty()) {
            return new kd.g_2(filename, contents);
        }
        throw new IllegalStateException(concatThree("Missing required properties:", "", missing).toString());
    }

    @Override // i7.m_2.a_2
    public final i7.m_2 d(Bundle bundle) {
        e1_2.d_2 itemConfiguration;
        sc.c0_2 entries;
        sc.c0_2 keys;
        e1_2.a_2 extraConfiguration;
        // The uri is required: Objects.requireNonNull at the end throws if it was absent, while
        // the other fields may be null.
        Uri uri = (Uri) bundle.getParcelable(e1_2.f_2.D1);
        String string = bundle.getString(e1_2.f_2.E1);
        Bundle bundle2 = bundle.getBundle(e1_2.f_2.F1);
        if (bundle2 == null) {
            itemConfiguration = null;
        } else {
            // Nested bundles are decoded only when present, and an absent one leaves its
            // configuration null.
            itemConfiguration = (e1_2.d_2) e1_2.d_2.L1.d(bundle2);
        }
        Bundle bundle3 = bundle.getBundle(e1_2.f_2.G1);
        if (bundle3 == null) {
            extraConfiguration = null;
        } else {
            extraConfiguration = (e1_2.a_2) e1_2.a_2.q.d(bundle3);
        }
        List<Bundle> parcelableArrayList = bundle.getParcelableArrayList(e1_2.f_2.H1);
        // A missing list yields the shared empty constant rather than null.
        if (parcelableArrayList == null) {
            sc.n_2.b_2 listDefault = sc.n_2.d;
            keys = sc.c0_2.y;
        } else {
            sc.n_2.b_2 listDefault = sc.n_2.d;
            sc.n_2.a_2 listBuilder = new sc.n_2.a_2();
            for (int i = 0; i < parcelableArrayList.size(); i++) {
                Bundle bundle4 = parcelableArrayList.get(i);
                // Each element must be non-null, and getInt with a default of 0 fills in any
                // missing field.
                bundle4.getClass();
                listBuilder.c(new k8.c_2(bundle4.getInt(k8.c_2.x, 0), bundle4.getInt(k8.c_2.y, 0), bundle4.getInt(k8.c_2.X, 0)));
            }
            keys = listBuilder.h();
        }
        String extraText = bundle.getString(e1_2.f_2.I1);
        ArrayList parcelableArrayList2 = bundle.getParcelableArrayList(e1_2.f_2.J1);
        if (parcelableArrayList2 == null) {
            sc.n_2.b_2 listDefault = sc.n_2.d;
            entries = sc.c0_2.y;
        } else {
            entries = g9.b_2.a(e1_2.i_2.J1, parcelableArrayList2);
        }
        return new e1_2.f_2(Objects.requireNonNull(uri), string, itemConfiguration, extraConfiguration, keys, extraText, entries);
    }

    @Override // cl.a_2
    public final void run() {
        MyTimetableResource storeResource = MyTimetableResource.instance;
        Store<AppState> timetableStore = MyTimetableResource.api;

        // Nothing happens until the store exists, so a call made before it is set simply returns.
        if (timetableStore == null) {
            return;
        }

        AppState appState = timetableStore.state;
        // Fetches only while the loaded list is empty, so runs after data has arrived do not fetch
        // again.
        if (!appState.recommendedArtists.isEmpty()) {
            return;
        }

        MyTimetableResource.fetchRecommendedArtists();
    }
}
