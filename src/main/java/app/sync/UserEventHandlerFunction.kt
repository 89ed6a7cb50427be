/*
 * Handles app events for the location tracker. Dispose and Migrated check for a pending update,
 * CurrentLocationChanged reschedules a refresh timer, Imported sends a user update carrying the
 * stored FCM token, and Refreshing starts location updates.
 */
package app.sync

import app.api2.AppEvent
import app.api2.AppState
import app.rx.failure
import app.sync.UserUpdateHandler
import app.util.observeOnMainThread
import java.util.Timer

class UserEventHandlerFunction(private val receiver: LocationTracker) : (AppEvent, AppState) -> Unit /* = kotlin.Function2<app.api2.AppEvent, app.api2.AppState, kotlin.Unit> */ {
  override fun invoke(p1: AppEvent, p2: AppState) {
    receiver.apply {
      when (p1) {
        is AppEvent.Dispose, is AppEvent.Migrated -> checkPendingUpdate()
        is AppEvent.CurrentLocationChanged -> {
          // Cancelling and purging the old timer before making a new one leaves only one pending
          // RefreshTask, which runs after lastUpdateMillis.
          timer?.cancel()
          timer?.purge()
          timer = Timer().also { t -> t.schedule(RefreshTask(), lastUpdateMillis) }
        }
        is AppEvent.Imported -> store?.apply {
          val context = state.context
          val token = state.merch.store.getFcmToken(context)
          val user = state.user
          // If the store's API is missing, failure stands in for the update request.
          val request = store?.state?.api?.let { api ->
            val params = user.update(context, token ?: "")
            api.users.update(params)
          } ?: failure("FespliApi isn't initialized")
          request.observeOnMainThread()
              .map(UserUpdateHandler(this))
              .subscribe(
                  UserFetchCallback,
                  LogUpdateFailure
              )
        }
        is AppEvent.Refreshing -> {
          startLocationUpdates()
        }
      }
      Unit
    }
  }
}
