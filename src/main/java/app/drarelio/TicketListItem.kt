/*
 * Row kinds for the ticket list: header, ticket cells paired with an accessory, and footer.
 */
package app.drarelio

import com.solbevia.fespli.model.Ticket
import ticket.TicketAccessory

sealed class TicketListItem
{
    data class Cell(val ticket: Ticket, val accessory: TicketAccessory) : TicketListItem()

    object Footer: TicketListItem()

    object Header: TicketListItem()
}
