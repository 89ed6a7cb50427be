/*
 * Turns in-app broadcasts into store actions. An OPEN_URL intent records the notification and then
 * opens a URL in the browser. A NEW_FCM_TOKEN intent dispatches the new token. Both paths dispatch
 * on the application's lateinit store, so they depend on startFespli having assigned it.
 */
package com.solbevia.fespli

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.solbevia.fespli.extension.asUri
import com.solbevia.fespli.extension.customSchemeUrl
import com.solbevia.fespli.model.Notification
import com.solbevia.fespli.model.URLLink
import com.solbevia.fespli.reducer.AppAction

class AppBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Only the application context carries the store, so a call with any other context, or
        // with no intent, does nothing.
        if (context !is FespliApplication || intent == null) return

        when (intent.action) {
            "OPEN_URL" -> handleOpenUrl(context, intent)
            "NEW_FCM_TOKEN" -> handleNewFcmToken(context, intent)
        }
    }

    fun handleOpenUrl(context: FespliApplication, intent: Intent) {
        val notification = Notification.fromIntent(intent) ?: return

        context.store.dispatch(AppAction.ReceiveNotification(notification))

        // Falls back to the custom-scheme notifications URL when the notification's url is null or
        // asUri returns null; if that also gives null, only the notification is recorded.
        val uri = notification.url?.asUri() ?: context.customSchemeUrl("notifications")
        if (uri != null) {
            context.store.dispatch(AppAction.OpenUrl(URLLink(uri.toString(), URLLink.Opener.BROWSER)))
        }
    }

    fun handleNewFcmToken(context: FespliApplication, intent: Intent) {
        // A missing fcm_token extra ends the call without dispatching.
        val token = intent.getStringExtra("fcm_token") ?: return
        context.store.dispatch(AppAction.ReceiveFcmToken(token))
    }
}
