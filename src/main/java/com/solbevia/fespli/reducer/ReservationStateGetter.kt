/*
 * Reads the reservation slice from the current app state each time it is called.
 */
package com.solbevia.fespli.reducer

internal class ReservationStateGetter(private val getState: () -> AppState) : () -> ReservationState {

    override fun invoke(): ReservationState {
        return getState().reservation
    }
}
