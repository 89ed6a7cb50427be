/*
 * Logs a fixed failure message when reservations cannot be loaded; the throwable itself is not
 * logged.
 */
package app.reservation

import com.galritro.app.logging.Logger

internal object ReservationLoadErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.log("Failed to retrieve reservations")
    }
}
