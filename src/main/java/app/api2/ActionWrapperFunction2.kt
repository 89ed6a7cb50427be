/*
 * Wraps each ReservationEffect as AppEvent.Reservation and forwards it to the effect sink.
 */
package app.api2

import app.store.Effect

class ActionWrapperFunction2(private val onAction: Effect) : (ReservationEffect) -> Unit {
    override fun invoke(p1: ReservationEffect) {
        onAction(AppEvent.Reservation(p1))
    }
}
