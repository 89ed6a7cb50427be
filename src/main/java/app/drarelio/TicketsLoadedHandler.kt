/*
 * Rebuilds the fragment's ticket list from a fetch response in the order Header, one Cell per
 * ticket, Footer. It then redraws the whole list and stops the refresh spinner.
 */
package app.drarelio

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Ticket
import com.solbevia.fespli.reservation.TicketCardinality
import app.ui3.getAppOrNull
import ui.ticket.TicketAccessory

internal class TicketsLoadedHandler(val fragment: DrareLioFragment3): (APIResource) -> Unit {
    override fun invoke(it: APIResource) {
        val tickets = Ticket.fromResource(it)
        fragment.tickets.run {
            clear()
            add(TicketListItem.Header)
            val accessory: TicketAccessory
            val cardinality = fragment.getAppOrNull()?.dataStore?.getTicketCardinality() ?: TicketCardinality.NONE
            // Only MULTIPLE cardinality preselects every cell as CHECKED. SINGLE, NONE or a
            // missing app give NONE, which the fragment never toggles, so every listed ticket is
            // sent.
            when(cardinality) {
                TicketCardinality.MULTIPLE -> accessory = TicketAccessory.CHECKED
                else -> accessory = TicketAccessory.NONE
            }
            addAll(tickets.map { ticket -> TicketListItem.Cell(ticket, accessory) })
            add(TicketListItem.Footer)
            fragment.recyclerView.adapter?.notifyDataSetChanged()
            fragment.swipeRefreshLayout.isRefreshing = false
        }
    }


}
