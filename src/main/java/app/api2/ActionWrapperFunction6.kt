package app.api2

import app.store.Effect

/**
 * Sends lineup view effects onward as lineup app events.
 */
class ActionWrapperFunction6(private val onAction: Effect) : (ViewEffect) -> Unit {
    override fun invoke(p1: ViewEffect) {
        onAction(AppEvent.Lineup(p1))
    }
}
