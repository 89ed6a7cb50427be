/*
 * Row model for the order batch list. Each Item joins one priority with its first orderable, if
 * any, the reservation, and an optional party ticket count.
 */
package app.reservation.spaceorder

import com.solbevia.fespli.model.OrderPriority
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrderable

sealed class ListItem {
    data class Item(
        val priority: OrderPriority,
        val orderable: ReservationOrderable?,
        val reservation: Reservation,
        val quantity: Int?
    ) : ListItem()
}
