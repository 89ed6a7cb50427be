/*
 * Receives taps on reservation-date rows, with the tapped row's customer and date.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.FestivalDate

interface ReservationDatesRecyclerViewListener {
    fun onReservationDateClick(customer: Customer, date: FestivalDate)
}
