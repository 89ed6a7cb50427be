/*
 * Tests whether a ticket has the same id as the captured ticket.
 */
package app.api2

import com.solbevia.fespli.model.Ticket

class TicketMatchPredicate(private val ticket: Ticket) : (Ticket) -> Boolean {
    override fun invoke(p1: Ticket): Boolean {
        return p1.id == ticket.id
    }
}
