/*
 * Sealed set of row kinds for a ticket order list, where each order becomes a header, a cell,
 * grouped orderable lines with count and summed price, and a total, with blank spacer and
 * title/value fee rows also available.
 */
package app.ticketorder

import com.solbevia.fespli.model.TicketOrder
import com.solbevia.fespli.model.TicketOrderable

internal sealed class ListItem3 {
    data class SectionHeader(val order: TicketOrder) : ListItem3()
    data class Cell(val order: TicketOrder) : ListItem3()
    data class Orderable(val orderable: TicketOrderable, val count: Int, val price: Int) : ListItem3()
    data class TotalPrice(val order: TicketOrder) : ListItem3()
    object EmptyItem : ListItem3()
    data class Fee(val title: String, val value: String) : ListItem3()
}
