/*
 * Row kinds for the ticket list: header, footer, and ticket cells carrying selection state.
 */
package com.solbevia.fespli.ticket_registration

import com.solbevia.fespli.model.Ticket

sealed class DrareLioTicketItem {
    object Header : DrareLioTicketItem()
    data class Cell(val ticket: Ticket, val selected: Boolean) : DrareLioTicketItem()
    object Footer : DrareLioTicketItem()
}
