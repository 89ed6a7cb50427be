/*
 * Error callback for a reservation fetch: it stops the pull-to-refresh spinner and logs the
 * throwable.
 */
package app.reservation

import logging.Logger

class ReservationFetchErrorHandler(
    val fragment: ReservationOrderBatchFragment
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        fragment.swipeRefreshLayout.isRefreshing = false
        Logger.log("Failed to fetch reservation ${throwable}")
    }
}
