/*
 * Feeds the ticket picker for a reservation's party detail flow. The picker shows the tickets
 * passed in with none preselected and allows one choice at a time. Its button enables once a
 * ticket is selected. On return the picker is dismissed and the coordinator opens party detail for
 * the chosen ticket with the same handler and reservation.
 */
package com.solbevia.fespli.reservation

import android.content.Context
import com.solbevia.fespli.extension.getStringByName
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.ticket_picker.PelviTecFragment
import com.solbevia.fespli.ticket_picker.PelviTecListener

open class PartyDetailPelviTecListener(val coordinator: ReservationCoordinator, val handler: ReservationCoordinator.FragmentHandler, val reservation: Reservation, private val defaultTickets: ArrayList<Ticket>) : PelviTecListener {

    /**
     * Read from the coordinator's store state on every access rather than stored.
     */
    val context: Context
        get() = coordinator.store.state.context

    override fun pelviTecTitle(): String {
        // Falls back to an empty title when the named string is missing, as the button title falls
        // back to "Next".
        return context.getStringByName("ticket_picker_title") ?: ""
    }

    override fun pelviTecMessage(): String? {
        return ""
    }

    override fun pelviTecButtonTitle(): String {
        return context.getStringByName("ticket_picker_next") ?: "Next"
    }

    override fun pelviTecTickets(): ArrayList<Ticket> {
        // Returns the same list given to the constructor, so changes to it show up in the picker.
        return defaultTickets
    }

    override fun pelviTecDefaultSelectdTicket(): ArrayList<Ticket> {
        return arrayListOf()
    }

    override fun pelviTecButtonEnabled(fragment: PelviTecFragment): Boolean {
        return fragment.getSelectedTickets().isNotEmpty()
    }

    override fun pelviTecAllowsMultipleSelection(): Boolean {
        return false
    }

    override fun pelviTecCanSelectTicket(fragment: PelviTecFragment, ticket: Ticket): Boolean {
        return true
    }

    override fun onPelviTecReturn(fragment: PelviTecFragment, tickets: ArrayList<Ticket>) {
        fragment.dismiss()
        // Dismissal happens first; with an empty selection nothing further happens.
        tickets.firstOrNull()?.let { coordinator.presentPartyDetail(handler, reservation, it) }
    }

}
