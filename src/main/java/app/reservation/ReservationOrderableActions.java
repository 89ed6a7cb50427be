/*
 * Callbacks for acting on either a whole orderable category or a single orderable.
 */
package app.reservation;

import com.solbevia.fespli.model.ReservationOrderable;
import com.solbevia.fespli.model.ReservationOrderableCategory;

public interface ReservationOrderableActions {
    void onCategoryAction(ReservationOrderableCategory reservationOrderableCategory);
    void onOrderableAction(ReservationOrderable reservationOrderable);
}
