/*
 * Logs the message of any error raised while fetching party details.
 */
package app.ticket.ui

import logging.Logger

private object PartyFetchErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Logger.log("Failed to fetch party details: ${e.message}")
    }
}
