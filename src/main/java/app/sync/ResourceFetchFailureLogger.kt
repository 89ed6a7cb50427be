/*
 * Error callback that logs a failed fetch, naming the resource type from SyncLifecycleObserver.
 */
package app.sync

import app.logging.Logger

object ResourceFetchFailureLogger : (Throwable) -> Unit /* = kotlin.Function1<kotlin.Throwable, kotlin.Unit> */ {
  override fun invoke(p0: Throwable) {
    Logger.log("Fail to retrieve ${SyncLifecycleObserver.resourceType}: $p0")
  }
}
