/*
 * Groups the reservation orders of one batch and picks the order most relevant to the user.
 */
package app.binding

import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderStatus

data class ReservationOrderBundle(var batchId: String, var orders: List<ReservationOrder>) {

    fun findCurrentOrder(): ReservationOrder? {
        // Picks by priority: an order awaiting or processing payment, then an applied order, then
        // a purchased or won order. Each tier takes the first match in list order. The result is
        // null when nothing matches, including for an empty list.
        return orders.firstOrNull { it.status == ReservationOrderStatus.WAITING_FOR_PAYMENT || it.status == ReservationOrderStatus.PAYMENT_PROCESSING }
                ?: orders.firstOrNull { it.status == ReservationOrderStatus.APPLIED }
                ?: orders.firstOrNull { it.status == ReservationOrderStatus.PURCHASED || it.status == ReservationOrderStatus.WIN }
    }

    companion object
}
