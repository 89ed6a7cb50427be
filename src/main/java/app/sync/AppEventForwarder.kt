/*
 * Forwards every event and state pair unchanged to the receiver's handleEvent method.
 */
package app.sync

import app.api2.AppEvent
import app.api2.AppState

class AppEventForwarder(private val receiver: ResourceSync) : Function2<AppEvent, AppState, Unit> {

    override fun invoke(event: AppEvent, state: AppState) {
        this.receiver.handleEvent(event, state)
    }
}
