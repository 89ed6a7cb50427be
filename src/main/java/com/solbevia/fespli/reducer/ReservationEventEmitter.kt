/*
 * Wraps each ReservationEvent in AppEvent.Reservation and forwards it to the app-wide emitter.
 */
package com.solbevia.fespli.reducer

internal class ReservationEventEmitter(private val emit: (AppEvent) -> Unit) : (ReservationEvent) -> Unit {

    override fun invoke(it: ReservationEvent) {
        emit(AppEvent.Reservation(it))
    }
}
