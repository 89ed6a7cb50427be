/*
 * Inputs to TicketOrderReducer: Fetch asks for a load, Fetching marks it as started, and Fetched
 * or FailedToFetch ends it.
 */
package com.solbevia.fespli.reducer

import com.solbevia.fespli.model.TicketOrderable

sealed class TicketOrderAction {
    object Fetch : TicketOrderAction()
    object Fetching : TicketOrderAction()
    data class Fetched(val items: List<TicketOrderable>) : TicketOrderAction()
    data class FailedToFetch(val error: Throwable) : TicketOrderAction()
}
