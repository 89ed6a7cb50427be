/*
 * Receives taps on order rows; ReservationOrderListFragment implements it to open details.
 */
package com.solbevia.fespli.reservation_order

import com.solbevia.fespli.model.ReservationOrder

interface ReservationOrderListListener {
    fun onReservationOrderClick(order: ReservationOrder)
}
