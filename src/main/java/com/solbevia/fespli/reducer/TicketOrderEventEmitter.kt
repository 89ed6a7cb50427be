/*
 * Wraps each TicketOrderEvent in AppEvent.TicketOrder and forwards it to the app-wide emitter.
 */
package com.solbevia.fespli.reducer

internal class TicketOrderEventEmitter(private val emit: (AppEvent) -> Unit) : (TicketOrderEvent) -> Unit {

    override fun invoke(it: TicketOrderEvent) {
        emit(AppEvent.TicketOrder(it))
    }
}
