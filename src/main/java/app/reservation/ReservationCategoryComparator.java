/*
 * Comparator for ReservationCategory elements that passes the second argument's priority first; T
 * is cast, so the compared elements must all be ReservationCategory.
 */
package app.reservation;

import com.solbevia.fespli.model.ReservationCategory;

import dn.i_2;

import java.util.Comparator;

public final class ReservationCategoryComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Descending by priority
        return i_2.d(((ReservationCategory) t2).priority, ((ReservationCategory) t).priority);
    }
}
