/*
 * Models reservation-dates list rows as three kinds: a header with optional description, a
 * per-ticket section header, and a customer's date flagged by order.
 */
package com.solbevia.fespli.reservation

import com.solbevia.fespli.model.Customer
import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Ticket

sealed class ReservationDatesItem {
    data class Header(val description: String?): ReservationDatesItem()
    data class TicketSectionHeader(val ticket: Ticket): ReservationDatesItem()
    data class Item(val customer: Customer, val date: FestivalDate, val hasOrder: Boolean): ReservationDatesItem()
}
