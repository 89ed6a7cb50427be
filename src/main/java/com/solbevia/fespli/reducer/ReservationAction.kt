/*
 * Closed set of actions covering a registration, the fetch lifecycle of reservations and order
 * handling; because the class is sealed, a when over it can cover every case without an else
 * branch.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationCategory
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.ReservationOrderForm
import com.solbevia.fespli.model.DrareLio
import com.solbevia.fespli.model.TicketType
import java.util.ArrayList
import java.util.HashMap

sealed class ReservationAction {
    data class NewDrareLio(val registration: DrareLio) : ReservationAction()
    data class AuthDrareLio(val registration: DrareLio) : ReservationAction()
    data class Fetch(val ticketTypes: List<TicketType>) : ReservationAction()
    /**
     * Singleton without payload, so every Fetching action is the same instance.
     */
    object Fetching : ReservationAction()
    /**
     * Results grouped by category, each holding a mutable list of reservations.
     */
    data class Fetched(val items: HashMap<ReservationCategory, ArrayList<Reservation>>) :
            ReservationAction()
    data class FailedToFetch(val error: Throwable) : ReservationAction()

    data class CreateReservationOrders(val orders: List<ReservationOrder>) : ReservationAction()
    data class CancelReservationOrder(val order: ReservationOrder) : ReservationAction()
    data class ProceedReservationOrder(val form: ReservationOrderForm) : ReservationAction()
}
