/*
 * Error callback that logs the message of a failed remote bitmap save.
 */
package app.sync

import app.logging.Logger

object BitmapSaveFailureLogger : (Throwable) -> Unit /* = kotlin.Function1<kotlin.Throwable, kotlin.Unit> */ {
  override fun invoke(p0: Throwable) {
    Logger.log("Failed to save remote bitmap ${p0.message}")
  }
}
