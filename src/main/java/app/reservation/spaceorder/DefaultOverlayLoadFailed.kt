/*
 * Handles a failed default ground overlay load by passing a fixed message to a_2.a.
 */
package app.reservation.spaceorder

import nr.a_2

object DefaultOverlayLoadFailed : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        a_2.a("Failed to load default ground overlay")
    }
}
