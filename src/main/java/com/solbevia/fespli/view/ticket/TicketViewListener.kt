/*
 * Callback receiving a clicked ticket view together with its ticket.
 */
package com.solbevia.fespli.view.ticket

import com.solbevia.fespli.model.Ticket

interface TicketViewListener {
    fun onTicketViewClick(v: TicketView, ticket: Ticket)
}
