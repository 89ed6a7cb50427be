/*
 * Receives the clicks the holders forward: ticket taps and the footer's add and leave buttons.
 */
package com.solbevia.fespli.party

import com.solbevia.fespli.model.Ticket

interface PartyDetailRecyclerViewListener {
    fun onTicketClick(ticket: Ticket)
    fun onAddButtonClick()
    fun onLeaveButtonClick()
}
