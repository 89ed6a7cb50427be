/*
 * Runs TimetableRepository.sync on the held state, ignoring the includeImages argument.
 */
package app.sync

import app.api2.AppState

class SyncTriggerAction(
  val state: AppState,
) : (Boolean) -> Any? {
  override fun invoke(includeImages: Boolean): Any? {
    return TimetableRepository.sync(state)
  }
}
