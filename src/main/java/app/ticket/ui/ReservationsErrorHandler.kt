/*
 * Logs a fixed message for any reservation retrieval error and ignores the throwable.
 */
package app.ticket.ui

import logging.Logger

private object ReservationsErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.log("Failed to retrieve reservations")
    }
}
