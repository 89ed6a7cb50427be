/*
 * Receives taps from invitation rows, either a chosen method or a ticket.
 */
package com.solbevia.fespli.party

import com.solbevia.fespli.model.Ticket

interface PartyInvitationRecyclerViewListener {
    fun onItemClick(method: PartyInvitationMethod)
    fun onTicketClick(ticket: Ticket)
}
