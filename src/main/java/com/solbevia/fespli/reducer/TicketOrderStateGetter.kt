/*
 * Reads the ticket order slice from the current app state each time it is called.
 */
package com.solbevia.fespli.reducer

internal class TicketOrderStateGetter(private val getState: () -> AppState) : () -> TicketOrderState {

    override fun invoke(): TicketOrderState {
        return getState().ticketOrder
    }
}
