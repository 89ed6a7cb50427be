/*
 * Same ordering as ReservationTimeComparator, comparing Reservation priority with the arguments
 * swapped, so the two give identical results; elements must be Reservation.
 */
package app.reservation;

import com.solbevia.fespli.model.Reservation;

import dn.i_2;

import java.util.Comparator;

public final class ReservationTimeDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Descending by priority
        return i_2.d(((Reservation) t2).priority, ((Reservation) t).priority);
    }
}
