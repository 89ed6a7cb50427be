/*
 * Actions fed to ReservationReducer: the two DrareLio variants replace the stored registration in
 * state, while the three order variants change no state and are re-emitted as the matching
 * ReservationEffect.
 */
package app.api2

import app.binding.DrareLio
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm

sealed class ReservationAction {
    data class NewDrareLio(val registration: DrareLio) : ReservationAction()
    data class AuthDrareLio(val registration: DrareLio) : ReservationAction()
    data class CreateReservationOrders(val orders: List<ReservationOrder>) : ReservationAction()
    data class CancelReservationOrder(val order: ReservationOrder) : ReservationAction()
    data class ProceedReservationOrder(val form: ReservationOrderForm) : ReservationAction()
}
