/*
 * On a failed reservation load, stops the pull-to-refresh spinner and logs the error.
 */
package app.reservation

import app.util.Logger

class ReservationsLoadFailureHandler(private val fragment: ReservationDetailFragment) : (Throwable) -> Unit {
  override operator fun invoke(e: Throwable) {
    fragment.swipeRefreshLayout.isRefreshing = false
    Logger.log("Failed to fetch reservation $e")
  }
}
