/*
 * Reloads the given fragment's list when invoked with a Queued or Sorted event. Every other event
 * is ignored, and so is the state argument.
 */
package ui

import app.api2.AppEvent
import app.api2.AppState

class RenderFunctionReference(private val receiver: ListScreenFragment) :
    Function2<AppEvent, AppState, Unit> {
    override fun invoke(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Queued, is AppEvent.Sorted -> {
                receiver.reloadList()
            }
        }
    }
}
