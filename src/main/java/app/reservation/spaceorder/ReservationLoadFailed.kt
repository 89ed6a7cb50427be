/*
 * Handles a failed reservation load by passing a message with the error's text to a_2.a.
 */
package app.reservation.spaceorder

import nr.a_2

object ReservationLoadFailed : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        a_2.a("Failed to retrieve reservation $err")
    }
}
