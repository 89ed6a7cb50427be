/*
 * Tests whether a ticket has the same id as the target ticket held since construction.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.Ticket

internal class TicketIdMatcher(private val target: Ticket) : (Ticket) -> Boolean {

    override fun invoke(it: Ticket): Boolean {
        return it.id == target.id
    }
}
