package app.events.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.events.store.z_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EventStoreMetricsReader implements z_2.a_2 {
    /**
     * Supplied by the caller and filled in place, so lists already present for a key are appended
     * to, not replaced.
     */
    public final Map<String, List<a7.c_2>> eventsByKey;
    public final z_2 store;
    public final a7.a_2.a_3 builder;


    public EventStoreMetricsReader(z_2 store, Map<String, List<a7.c_2>> eventsByKey,  a7.a_2.a_3 builder) {
        this.eventsByKey = eventsByKey;
        this.store = store;
        this.builder = builder;
    }

    @Override
    public final Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        store.getClass();
        while (cursor.moveToNext()) {
            String string = cursor.getString(0);
            int reasonCode = cursor.getInt(1);
            a7.c_2.a_2 reason = a7.c_2.a_2.REASON_UNKNOWN;
            // Codes 0 to 6 each map to a reason. Any other code is logged and counted as
            // REASON_UNKNOWN, e.g. code 9 gives REASON_UNKNOWN.
            switch (reasonCode) {
                case 0:
                    reason = a7.c_2.a_2.REASON_UNKNOWN;
                    break;
                case 1:
                    reason = a7.c_2.a_2.MESSAGE_TOO_OLD;
                    break;
                case 2:
                    reason = a7.c_2.a_2.CACHE_FULL;
                    break;
                case 3:
                    reason = a7.c_2.a_2.PAYLOAD_TOO_BIG;
                    break;
                case 4:
                    reason = a7.c_2.a_2.MAX_RETRIES_REACHED;
                    break;
                case 5:
                    reason = a7.c_2.a_2.INVALID_PAYLOD;
                    break;
                case 6:
                    reason = a7.c_2.a_2.SERVER_ERROR;
                    break;
                default:
                    b7.a_2.a("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", reasonCode);
                    break;
            }
            long count = cursor.getLong(2);
            if (!eventsByKey.containsKey(string)) {
                eventsByKey.put(string, new ArrayList());
            }
            eventsByKey.get(string).add(new a7.c_2(count, reason));
        }
        // Runs only after all rows are grouped, so each key produces exactly one entry holding all
        // of its counts.
        for (Map.Entry<String, List<a7.c_2>> entry : eventsByKey.entrySet()) {
            int unused = a7.d_2.c;
            new ArrayList<>();
            builder.b.add(new a7.d_2(entry.getKey(), Collections.unmodifiableList(entry.getValue())));
        }

        // Read once, before the transaction, so the header pairs the stored upload time with this
        // one value.
        long nowMs = store.d.a();
        SQLiteDatabase database = store.j();
        database.beginTransaction();
        a7.f_2 header;
        try {
            header = (a7.f_2) z_2.o(database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]), new LastUploadReader(nowMs));
            // Marked successful only after the read completes, and endTransaction in finally ends
            // the transaction even if the query throws.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        builder.a = header;

        // The database size in bytes is page count times page size, e.g. 100 pages of 4096 bytes
        // gives 409600.
        a7.e_2 timeRange = new a7.e_2(store.j().compileStatement("PRAGMA page_count").simpleQueryForLong() * store.j().compileStatement("PRAGMA page_size").simpleQueryForLong(), e7.e_2.a.b);
        builder.c = new a7.b_2(timeRange);
        builder.d = store.y.get();
        // The entry list is wrapped as unmodifiable, so holders of the result cannot add or remove
        // entries through it.
        return new a7.a_2(builder.a, Collections.unmodifiableList(builder.b), builder.c, builder.d);
    }
}
