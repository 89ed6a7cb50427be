/*
 * Callbacks from the ticket list: a ticket tapped, help pressed, send pressed.
 */
package com.solbevia.fespli.ticket_registration

import com.solbevia.fespli.model.Ticket

interface DrareLioTicketRecyclerViewListener {
    fun onTicketClick(ticket: Ticket)
    fun onHelpButtonClick()
    fun onSendButtonClick()
}
