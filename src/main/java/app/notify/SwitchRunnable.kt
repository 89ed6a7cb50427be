/*
 * Casts subject and argument according to switchingField and performs one action. It can pass a
 * preview state on, dispatch an event payload, open a URL through a store, or send notification
 * settings read from preferences to an action callback.
 */
package app.notify

import android.content.Context
import androidx.camera.view.PreviewView
import app.api2.Action
import app.api2.EventDispatcher
import app.binding.UrlLink
import app.sync.NotificationTopics
import app.tasks2.PreviewState
import store.Store

// Runs one of several deferred tasks, chosen by switchingField.
internal class SwitchRunnable(
    private val subject: Any,
    private val switchingField: Int,
    private val argument: Any,
) : Runnable {
    override fun run() {
        // Each cast is unchecked, so a subject or argument that does not match its case throws
        // ClassCastException when run.
        when (switchingField) {

            0 -> {
                val owner = subject as PreviewView.a
                val state = argument as PreviewState
                owner.`this$0`.I1.b(state)
            }

            1 -> {
                // Destructures the payload into its first two components, which the dispatcher
                // given as argument receives.
                val (first, arguments) = subject as EventDispatcher.EventPayload
                (argument as EventDispatcher).dispatch(first, arguments)
            }

            // Case 2 wraps the link in an OpenUrl action and hands it to the store.
            2 -> (subject as Store).dispatch(Action.OpenUrl(argument as UrlLink))
            else -> {
                val dispatch = subject as (Action) -> Unit
                val context = argument as Context
                // Without preferences both switches count as enabled.
                val mIsNewsEnable =
                    NotificationTopics.getINSTANCE()!!.getPreferences(context)
                        ?.getBoolean("is_news_notification_enabled", false)
                        ?: true

                // When preferences exist but lack the key, the flag reads false.
                val mIsReminderNotification =
                    NotificationTopics.getINSTANCE()!!.getPreferences(context)
                        ?.getBoolean("is_my_timetable_reminder_enabled", false)
                        ?: true

                // Both flags go out in one LoadSettings action, news first and reminder second.
                dispatch(
                    Action.LoadSettings(
                        mIsNewsEnable,
                        mIsReminderNotification,
                    ),
                )
            }

        }
    }
}
