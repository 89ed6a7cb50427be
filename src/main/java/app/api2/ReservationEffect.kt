/*
 * Effects emitted by ReservationReducer, each carrying the orders, order or form from the
 * reservation action of the same meaning.
 */
package app.api2

import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm

sealed class ReservationEffect {
    data class ReservationOrdersCreated(val orders: List<ReservationOrder>) : ReservationEffect()
    data class ReservationOrderCanceled(val order: ReservationOrder) : ReservationEffect()
    data class ProceedReservationOrder(val form: ReservationOrderForm) : ReservationEffect()
}
