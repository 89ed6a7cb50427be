/*
 * Error callback that dispatches FailedToSignIn with the error, if a store exists.
 */
package app.sync

import app.api2.Action

object ErrorEventEmitter : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    FespliAppController.store?.dispatch(Action.FailedToSignIn(e))
  }
}
