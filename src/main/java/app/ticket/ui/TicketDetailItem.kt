/*
 * Sealed model of the rows a ticket detail list can show. It runs from the ticket header and
 * action buttons, through descriptions, section headers, generic items, reservation orders, party
 * entries and party tickets, down to a footer and a party edit row. Each row is a data class, so
 * two rows built from equal values compare equal.
 */
package app.ticket.ui

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Ticket

sealed class TicketDetailItem {
    data class Header(val ticket: Ticket) : TicketDetailItem()

    /**
     * Both flags are fixed when the row is built, so a change in the ticket's state needs a new
     * ActionButtons value.
     */
    data class ActionButtons(
        val canRegistration: Boolean,
        val canTransfer: Boolean
    ) : TicketDetailItem()

    data class Description(val content: String?) : TicketDetailItem()

    data class SectionHeader(val title: String?) : TicketDetailItem()

    data class Item(
        val title: String?,
        val detail: String?,
        val type: ItemType,
        val isSelectable: Boolean
    ) : TicketDetailItem()

    /**
     * Callers that leave out needsPriority get true.
     */
    data class ReservationOrderItem(
        val order: ReservationOrder,
        val needsPriority: Boolean = true
    ) : TicketDetailItem()

    data class ReservationOrdersItem(val festivalDate: FestivalDate) : TicketDetailItem()

    data class PartyItem(val party: Party) : TicketDetailItem()

    data class PartyTicket(val ticket: Ticket) : TicketDetailItem()

    data class Footer(val alertMessage: String?) : TicketDetailItem()

    data class PartyEdit(val partyDetail: PartyDetail) : TicketDetailItem()
}
