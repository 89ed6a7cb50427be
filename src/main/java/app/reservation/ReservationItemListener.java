/*
 * Receives an item selection with its order priority and an int, plus refresh requests.
 */
package app.reservation;

import com.solbevia.fespli.model.OrderPriority;

public interface ReservationItemListener {
    void onItemSelected(OrderPriority orderPriority, int i);

    void onRefresh();
}
