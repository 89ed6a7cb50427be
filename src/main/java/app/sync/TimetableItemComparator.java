/*
 * Comparator that hands both TimetableItem sortOrder values to i_2.d; both items must be non-null.
 */
package app.sync;

import com.solbevia.fespli.model.TimetableItem;

import dn.i_2;

import java.util.Comparator;

public final class TimetableItemComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        return i_2.d(((TimetableItem) t).sortOrder, ((TimetableItem) t2).sortOrder);
    }
}
