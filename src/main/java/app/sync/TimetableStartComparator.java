/*
 * Compares TimetableSheets by entry.startAt in epoch milliseconds, passing both values to i_2.d.
 */
package app.sync;

import app.binding.TimetableSheet;

import dn.i_2;

import java.util.Comparator;
import java.util.Date;

public final class TimetableStartComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // Sheets without a start date sort last
        Date startAt = ((TimetableSheet) t).entry.startAt;
        // Both sheets and their entry must be non-null; only startAt may be null. Two missing
        // starts both become Long.MAX_VALUE.
        Long time = startAt != null ? startAt.getTime() : Long.MAX_VALUE;
        Date startAt2 = ((TimetableSheet) t2).entry.startAt;
        return i_2.d(time, startAt2 != null ? startAt2.getTime() : Long.MAX_VALUE);
    }
}
