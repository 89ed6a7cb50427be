/*
 * Flattens the category groups built from an API resource into one reservation list, keeps only
 * the reservations the held ticket applies to, and stores them on the fragment before calling
 * c(true) on its refreshSubject. The list follows the order in which the grouped map yields its
 * values.
 */
package app.ticket.ui

import com.solbevia.fespli.api.APIResource
import com.solbevia.fespli.model.Reservation
import com.solbevia.fespli.model.Ticket

private class ReservationTicketFilter(val f: TicketDetailFragment, val ticket: Ticket) : (APIResource) -> Unit {
    override fun invoke(res: APIResource) {
        val list = mutableListOf<Reservation>()
        val groupByCategory = Reservation.groupByCategory(res)
        val values = groupByCategory.values
        values.forEach {
            val reservations = it
            list.addAll(reservations)
        }
        val orders = list.filter { ticket.appliesToReservation(it) }
        f.reservations = orders
        f.refreshSubject.c(true)
    }
}
