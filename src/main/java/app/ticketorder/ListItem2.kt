/*
 * Row models for the ticket list. Each row is one of four kinds: a section header, a category, a
 * reservation, or an action prompt whose texts may all be null.
 */
package app.ticketorder

import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.TicketOrderableCategory

sealed class ListItem2 {
    data class SectionHeader(val title: String, val subtitle: String?) : ListItem2()
    data class OrderableItem(val category: TicketOrderableCategory) : ListItem2()
    data class ReservationItem(val reservation: Reservation) : ListItem2()
    data class ActionItem(val title: String?, val message: String?, val buttonTitle: String?) : ListItem2()
}
