/*
 * Turns a cursor over the last upload time into an a7.f_2 that pairs the stored value with the
 * time captured at construction.
 */
package app.events.store;

import android.database.Cursor;

import app.events.store.z_2;

public final class LastUploadReader implements z_2.a_2 {
    public final long nowMs;

    public LastUploadReader(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public Object apply(Object o) {
        Cursor cursor = (Cursor) o;
        // Moves onto the first row, whose column 0 holds the stored time.
        cursor.moveToNext();
        long last_upload = cursor.getLong(0);
        return new a7.f_2(last_upload, nowMs);
    }
}
