/*
 * Wraps each ReservationAction in Action.Reservation2 and passes it to the emitter.
 */
package app.api2

import app.store.Emitter

class ActionWrapperFunction(private val onAction: Emitter) : (ReservationAction) -> Unit {
    override fun invoke(p1: ReservationAction) {
        onAction(Action.Reservation2(p1))
    }
}
