/*
 * Four row kinds for the orders list: a page title, a section title, one reservation order, and a
 * message; the texts may be null.
 */
package com.solbevia.fespli.ticket

import com.solbevia.fespli.model.ReservationOrder

sealed class TicketReservationOrderItem {
    data class Header(val title: String?): TicketReservationOrderItem()
    data class SectionHeader(val title: String?): TicketReservationOrderItem()
    data class Item(val order: ReservationOrder): TicketReservationOrderItem()
    data class NoItemMessage(val message: String?): TicketReservationOrderItem()
}
