/*
 * Reacts to navigation events by either navigating or prompting for an app update. Type 2 events
 * navigate only when they match the current destination. Type 1 events show a non-cancelable
 * update dialog, with a close option only for optional updates.
 */
package app.binding

import android.content.Context
import com.galritro.app.R
import mc.NavigationEvent
import mc.NavigationEvents
import mc.NavigationHandler
import oc.AnalyticsTracker
import qb.AlertDialogBuilder

class VersionCheckHandler(
        private val navigator: NavigationHandler,
        private val tracker: AnalyticsTracker,
        private val updatePrompt: AppInfo,
        private val updateMode: UpdateMode,
        private val context: Context
) : Function1<NavigationEvent, Unit> {

    override fun invoke(event: NavigationEvent) {
        // Any event type other than 1 or 2 is ignored.
        when (event.type) {
            2 -> {
                val current = NavigationEvents.current().destination()
                // Navigation happens only when the event matches the destination current at that
                // moment.
                if (event.matchOrNull(current) != null) {
                    navigator.navigate(event, tracker, NavigationEvents.current().destination())
                }
            }
            1 -> {
                val builder = AlertDialogBuilder(context)
                        .setTitle(R.string.version_up_title)
                        .setMessage(R.string.version_up_message)
                        .setPositiveButton(R.string.version_up_button, ChoicesDialogViewHolder(context))
                        .setCancelable(false)

                // optional updates can be dismissed
                if (updateMode == UpdateMode.OPTIONAL) {
                    builder.setNegativeButton(R.string.close_button, null)
                }

                builder.show()
            }
        }
    }
}
