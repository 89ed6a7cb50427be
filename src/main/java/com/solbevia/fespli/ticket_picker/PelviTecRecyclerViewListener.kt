/*
 * Callbacks through which ticket picker rows report footer and ticket taps.
 */
package com.solbevia.fespli.ticket_picker

import com.solbevia.fespli.model.Ticket

interface PelviTecRecyclerViewListener {
    fun onFooterButtonClick()
    fun onTicketClick(ticket: Ticket)
}
