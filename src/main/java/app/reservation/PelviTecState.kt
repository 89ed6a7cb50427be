/*
 * PelviTecDelegate for picking a ticket of one reservation. Its strings come from the
 * coordinator's state context. The picker starts with nothing selected, allows any ticket, and
 * needs at least one ticket before it goes on. On confirmation it opens the party detail dialog
 * for the first confirmed ticket.
 */
package app.reservation

import app.pelvitec.PelviTecDelegate
import app.pelvitec.PelviTecFragment
import app.ui3.getStringResource
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket

class PelviTecState(
    val coordinator: ReservationNavigator,
    val handler: ReservationNavigator.HandlerTarget,
    val reservation: Reservation,
    val tickets: ArrayList<Ticket>
) : PelviTecDelegate {

    override fun getSelectedTickets(): ArrayList<Ticket> {
        // Returns the list given at construction, not the fragment's current choice.
        return tickets
    }

    override fun getInitialSelection(): ArrayList<Ticket> {
        return arrayListOf()
    }

    override fun hasSelection(fragment: PelviTecFragment): Boolean {
        // Asks the fragment, so this follows what the user has picked right now.
        return !fragment.getSelectedTickets().isEmpty()
    }

    override fun getTitle(): String {
        val context = coordinator.stateHolder.state.context
        // Falls back to an empty title when the string is missing, and the next button below falls
        // back to "Next".
        return getStringResource(context, "ticket_picker_title") ?: ""
    }

    override fun getPartyOrderMessage(): String? {
        val context = coordinator.stateHolder.state.context
        return getStringResource(context, "ticket_picker_party_order_message")
    }

    override fun getNextButtonText(): String {
        val context = coordinator.stateHolder.state.context
        return getStringResource(context, "ticket_picker_next") ?: "Next"
    }

    override fun allowsEmptySelection(): Boolean {
        return false
    }

    override fun canSelectTicket(fragment: PelviTecFragment, ticket: Ticket): Boolean {
        return true
    }

    override fun onTicketsConfirmed(fragment: PelviTecFragment, tickets: ArrayList<Ticket>) {
        fragment.y4()
        // An empty confirmation opens no dialog. When several tickets are confirmed, only the
        // first is used.
        val ticket = tickets.firstOrNull() ?: return
        coordinator.showPartyDetailDialog(handler, reservation, ticket)
    }
}
