/*
 * Lets ticket order code dispatch its own actions, each wrapped in AppAction.TicketOrderA for the
 * app-wide dispatcher.
 */
package com.solbevia.fespli.reducer

internal class TicketOrderActionDispatcher(private val dispatch: (AppAction) -> Unit) : (TicketOrderAction) -> Unit {

    override fun invoke(it: TicketOrderAction) {
        dispatch(AppAction.TicketOrderA(it))
    }
}
