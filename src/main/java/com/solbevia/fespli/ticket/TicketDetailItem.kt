/*
 * Describes every row a ticket detail list can hold as one sealed class, so a when over
 * TicketDetailItem can match each subclass without an else branch; being data classes, rows with
 * equal fields compare equal.
 */
package com.solbevia.fespli.ticket

import com.solbevia.fespli.model.FestivalDate
import com.solbevia.fespli.model.Party
import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.ReservationOrder
import com.solbevia.fespli.model.Ticket

sealed class TicketDetailItem {
    data class Header(val ticket: Ticket) : TicketDetailItem()
    data class SectionHeader(val title: String?) : TicketDetailItem()
    /**
     * The type field picks the row's color through TicketDetailItemType.color, and title and
     * detail may be null.
     */
    data class Item(val title: String?, val detail: String?, val type: TicketDetailItemType, val isSelectable: Boolean) : TicketDetailItem()
    data class PartyItem(val party: Party) : TicketDetailItem()
    data class ReservationOrdersItem(val festivalDate: FestivalDate) : TicketDetailItem()
    data class Footer(val alertMessage: String?) : TicketDetailItem()
    data class ActionButtons(val canRegistration: Boolean, val canTransfer: Boolean) : TicketDetailItem()
    data class Description(val content: String?) : TicketDetailItem()
    data class PartyTicket(val ticket: Ticket) : TicketDetailItem()
    data class PartyEdit(val partyDetail: PartyDetail) : TicketDetailItem()
    data class ReservationOrderItem(val order: ReservationOrder, val needsPriority: Boolean) : TicketDetailItem()
}
