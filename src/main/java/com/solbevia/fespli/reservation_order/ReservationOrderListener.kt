/*
 * Callback invoked with a reservation and its list of orders once ordering completes.
 */
package com.solbevia.fespli.reservation_order

import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.ReservationOrder

interface ReservationOrderListener {
    fun orderCompleted(reservation: Reservation, orders: List<ReservationOrder>)
}
