/*
 * Callbacks for picking one of four kinds of entry: an information item, an action option, a pass
 * bundle or a reservation.
 */
package app.reservation;

import com.solbevia.fespli.model.Information;
import com.solbevia.fespli.model.PassBundle;
import com.solbevia.fespli.model.Reservation;

public interface ReservationEventListener {
    void onInformationSelected(Information information);
    void onOptionSelected(ReservationAction reservationAction);
    void onPassBundleSelected(PassBundle passBundle);
    void onReservationSelected(Reservation reservation);
}
