/*
 * Logs a failed ticket fetch and stops the refresh spinner, leaving the list unchanged.
 */
package app.drarelio

import logging.Logger

internal class TicketsLoadErrorHandler(val fragment: DrareLioFragment3): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        Logger.log("Failed to fetch tickets $it")
        fragment.swipeRefreshLayout.isRefreshing = false
    }
}
