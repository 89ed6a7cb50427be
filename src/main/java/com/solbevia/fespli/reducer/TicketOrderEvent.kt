/*
 * Notifications that TicketOrderReducer's effect emits while it fetches ticket orderables.
 */
package com.solbevia.fespli.reducer

sealed class TicketOrderEvent {
    object Fetch : TicketOrderEvent()
    object Fetching : TicketOrderEvent()
    object Fetched : TicketOrderEvent()
    data class FailedToFetch(val error: Throwable) : TicketOrderEvent()
}
