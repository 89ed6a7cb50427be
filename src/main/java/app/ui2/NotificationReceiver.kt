/*
 * Handles broadcasts for opened notifications and new push tokens by dispatching actions to the
 * application's store, ignoring any broadcast whose context is not the MainApplication.
 */
package app.ui2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.binding.UrlLink
import com.solbevia.fespli.model.Notification
import app.api2.Action
import app.ui3.buildUri
import app.ui3.parseUri

class NotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context !is MainApplication) {
            return
        }
        when (intent?.action) {
            "OPEN_URL" -> {
                val notification = Notification.fromIntent(intent!!)
                if (notification != null) {
                    context.store.dispatch(Action.ReceiveNotification(notification))
                    // A notification without a parseable url falls back to a built notifications
                    // URI; nothing is opened if neither gives a URI.
                    val uri = notification.url?.parseUri() ?: context.buildUri("notifications")
                    if (uri != null) {
                        context.store.dispatch(Action.OpenUrl(UrlLink(
                            uri.toString(),
                            UrlLink.LinkType.BROWSER)))
                    }
                }
            }
            "NEW_FCM_TOKEN" -> {
                // A missing token extra dispatches nothing.
                intent!!.getStringExtra("fcm_token")?.let { token ->
                    context.store.dispatch(Action.ReceiveFcmToken(token))
                }
            }
        }
    }
}
