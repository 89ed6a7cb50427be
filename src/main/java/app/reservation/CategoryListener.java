/*
 * Listener for a reservation batch sheet: it receives the orderable picked on a sheet and supplies
 * the reservation items to list for an orderable category.
 */
package app.reservation;

import com.solbevia.fespli.model.ReservationOrderable;
import com.solbevia.fespli.model.ReservationOrderableCategory;

import java.util.List;

public interface CategoryListener {
    void onOrderableSelected(ReservationBatchSheet reservationBatchSheet, ReservationOrderable reservationOrderable);

    List<ReservationItem> getItems(ReservationOrderableCategory reservationOrderableCategory);
}
