/*
 * The ticket picker calls this to get its tickets, texts and default selection, to check a
 * selection or the footer button, and to return the chosen tickets.
 */
package com.solbevia.fespli.ticket_picker

import com.solbevia.fespli.model.Ticket

interface PelviTecListener {
    fun pelviTecTickets(): ArrayList<Ticket>
    fun pelviTecMessage(): String?
    fun pelviTecTitle(): String
    fun pelviTecButtonTitle(): String
    fun pelviTecButtonEnabled(fragment: PelviTecFragment): Boolean
    /**
     * Tickets returned here are matched to pelviTecTickets by id only.
     */
    fun pelviTecDefaultSelectdTicket(): ArrayList<Ticket>

    /**
     * By default this returns true. Returning false makes each new tap replace the current
     * selection.
     */
    fun pelviTecAllowsMultipleSelection(): Boolean {
        return true
    }

    fun pelviTecCanSelectTicket(fragment: PelviTecFragment, ticket: Ticket): Boolean

    fun onPelviTecReturn(fragment: PelviTecFragment, tickets: ArrayList<Ticket>)
}
