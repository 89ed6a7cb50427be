/*
 * Callbacks the ticket detail holders invoke on taps; each passes the tapped item, ticket or
 * PartyDetail, while the transfer and registration callbacks take nothing.
 */
package com.solbevia.fespli.ticket

import com.solbevia.fespli.model.PartyDetail
import com.solbevia.fespli.model.Ticket

interface TicketDetailRecyclerViewListener {
    fun onPartyItemClick(item: TicketDetailItem.PartyItem)
    fun onTransferButtonClick()
    fun onRegistrationButtonClick()
    fun onTicketClick(ticket: Ticket)
    fun onPartyAddButtonClick(partyDetail: PartyDetail)
    fun onPartyLeaveButtonClick(partyDetail: PartyDetail)
    fun onReservationOrdersItemClick(item: TicketDetailItem.ReservationOrdersItem)
}
