/*
 * Models the rows of the ticket order list as a closed set of cases: action prompts, section
 * headers, orderable tickets and reservations, each carrying the data its row shows.
 */
package com.solbevia.fespli.ticket_order

import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.TicketOrderable

sealed class TicketOrderableItem {
    data class ActionItem(
        val title: String,
        val message: String,
        val buttonTitle: String?
    ) : TicketOrderableItem()

    data class SectionHeader(
        val title: String,
        val subtitle: String?
    ) : TicketOrderableItem()

    data class OrderableItem(
        val orderable: TicketOrderable
    ) : TicketOrderableItem()

    data class ReservationItem(
        val reservation: Reservation
    ) : TicketOrderableItem()
}
