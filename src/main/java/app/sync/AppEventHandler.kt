/*
 * Routes app lifecycle events: activation asks the receiver to refresh its data, and deactivation
 * hands the shared load subscription, when one is set, to a call; other events are ignored.
 */
package app.sync

import app.api2.AppEvent
import app.api2.AppState

class AppEventHandler(private val receiver: SyncLifecycleObserver) : (AppEvent, AppState) -> Unit {

    override fun invoke(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Activated -> {
                receiver.refreshData()
            }
            is AppEvent.Deactivated -> {
                SyncLifecycleObserver.loadSubscription?.let { dl.b_2.j(it) }
            }
            else -> {}
        }
    }
}
