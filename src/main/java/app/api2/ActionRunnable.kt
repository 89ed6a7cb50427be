/*
 * Emits a completed-activation event for the tenant, then dispatches an open-url action only when
 * the activation carries a url.
 */
package app.api2

import app.effects.Effect
import app.effects.Emitter

class ActionRunnable(@JvmField val emit: Effect, @JvmField val action: Action, @JvmField val dispatch: Emitter) : Runnable {
    override fun run() {
        val tenant = (action as Action.Activate).tenant

        emit(AppEvent.ActivatedCompletely(tenant))

        val url = action.url
        if (url != null) {
            dispatch(Action.OpenUrl(url))
        }
    }
}
