/*
 * Runnable whose kind picks the job. Kind 0 applies HomeFragment's pendingUrlLink once and then
 * clears it. Any other kind treats target as an event callback and sends it Dispose. A target of
 * the wrong type throws ClassCastException.
 */
package app.home3

import app.api2.AppEvent

class SettingsTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as HomeFragment
                fragment.pendingUrlLink?.let { urlLink ->
                    fragment.setStateListener(urlLink)
                    fragment.pendingUrlLink = null
                }
            }
            else -> {
                val dispatch = target as (AppEvent) -> Unit
                dispatch(AppEvent.Dispose)
            }
        }

    }
}
