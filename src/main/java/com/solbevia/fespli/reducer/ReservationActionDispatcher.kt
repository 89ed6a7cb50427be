/*
 * Lets reservation code dispatch its own actions, each wrapped in AppAction.Reservation for the
 * app-wide dispatcher.
 */
package com.solbevia.fespli.reducer

internal class ReservationActionDispatcher(private val dispatch: (AppAction) -> Unit) : (ReservationAction) -> Unit {

    override fun invoke(it: ReservationAction) {
        dispatch(AppAction.Reservation(it))
    }
}
