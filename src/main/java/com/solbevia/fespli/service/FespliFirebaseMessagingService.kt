/*
 * Handles push messages. A message that carries an "event" value triggers a refresh of the named
 * remote resource, and any other message is shown as a notification. buildNotificationChannels
 * creates one channel per topic, and these channel ids are the same ones notifications use.
 * Notification ids come from a process-wide counter that AlarmReceiver also uses. Token changes
 * are rebroadcast only within this app's package.
 */
package com.solbevia.fespli.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.getSystemService
import com.solbevia.fespli.extension.getNotificationIconRes
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galritro.app.R
import com.solbevia.fespli.FespliApplication
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

class FespliFirebaseMessagingService : FirebaseMessagingService() {
    companion object {
        /**
         * Serves both as the channel ids and as the set of topics a message may route to.
         */
        private val TOPICS = arrayOf("all", "news", "my_timetable_reminder")

        /**
         * Starts at zero in each process, so the first id is 1 and ids can repeat after a restart.
         */
        val notificationIdCounter = AtomicInteger(0)

        fun createNotificationChannel(context: Context, channelId: String, channelName: String) {
            // Creating a channel that already exists only updates its name, so this can be called
            // again safely.
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setShowBadge(true)
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            context.getSystemService<NotificationManager>()?.createNotificationChannel(channel)
        }

        fun buildNotificationChannels(context: Context) {
            // getValue throws for a topic with no entry here, so every topic needs a name.
            val names = mapOf("all" to R.string.channel_all, "news" to R.string.channel_news, "my_timetable_reminder" to R.string.channel_my_timetable_reminder)
            TOPICS.forEach { createNotificationChannel(context, it, context.getString(names.getValue(it))) }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val event = message.data.getOrDefault("event", null)
        val payload = message.data.getOrDefault("payload", null)
        // Any message with an event never shows a notification, even if the event or payload is
        // unknown.
        if (event != null) {
            // Only the enum name is lowercased, so "resource_updated" matches and
            // "RESOURCE_UPDATED" does not. An unknown event is ignored.
            val eventEnum = NotificationEvent.values().firstOrNull { it.name.lowercase(Locale.ROOT) == event }
            if (eventEnum != null) {
                when (eventEnum) {
                    NotificationEvent.RESOURCE_UPDATED -> {
                        // A missing or unknown payload gives null and falls through to the branch
                        // that does nothing.
                        val remoteResourceType = RemoteResourceType.values().firstOrNull { it.name.lowercase(Locale.ROOT) == payload }
                        when (remoteResourceType) {
                            RemoteResourceType.INFORMATION -> InformationUpdater.handleNotificationEvent()
                            RemoteResourceType.COLOR -> ColorUpdater.handleNotificationEvent()
                            RemoteResourceType.DRAWABLE -> DrawableUpdater.handleNotificationEvent()
                            RemoteResourceType.APP -> AppVersionChecker.handleNotificationEvent()
                            RemoteResourceType.TIMETABLE -> TimetableUpdater.handleNotificationEvent()
                            RemoteResourceType.MAP -> MapUpdater.handleNotificationEvent()
                            RemoteResourceType.HOME -> HomeUpdater.handleNotificationEvent()
                            RemoteResourceType.MERCH -> MerchesUpdater.handleNotificationEvent()
                            RemoteResourceType.MEDIA -> MediaUpdater.handleNotificationEvent()
                            RemoteResourceType.HELP -> HelpUpdater.handleNotificationEvent()
                            RemoteResourceType.NOTIFICATION -> NotificationsUpdater.handleNotificationEvent()
                            RemoteResourceType.NOTICE -> NoticeUpdater.handleNotificationEvent()
                            RemoteResourceType.CONGESTION -> CongestionsUpdater.handleNotificationEvent()
                            RemoteResourceType.RESERVATION_ORDER -> ReservationOrderUpdater.handleNotificationEvent()
                            RemoteResourceType.STRING -> LocalizableStringUpdater.handleNotificationEvent()
                            // The ticket updater lives on the application instance, so it is
                            // skipped when the application is not a FespliApplication.
                            RemoteResourceType.TICKET -> (application as? FespliApplication)?.ticketUpdater?.handleNotificationEvent()
                            RemoteResourceType.PASS -> PassUpdater.handleNotificationEvent()
                            else -> Unit
                        }
                    }
                }
            }
        } else {
            val topic = message.data.getOrDefault("topic", null)
            val url = message.data.getOrDefault("url", null)
            // Notifications default to the news channel; a topic such as "all" switches the
            // channel, while an unknown topic stays on news.
            val builder = NotificationCompat.Builder(applicationContext, "news")
            if (topic != null && topic in TOPICS) {
                builder.setChannelId(topic)
            }

            // Used as both notification id and request code, because these intents differ only in
            // extras, which PendingIntent matching ignores.
            val notificationId = notificationIdCounter.incrementAndGet()
            val intent = Intent().apply {
                putExtra("title", message.notification?.title)
                putExtra("body", message.notification?.body)
                putExtra("topic", topic)
                putExtra("url", url)
                // A tap sends a broadcast inside this package carrying the message fields rather
                // than opening the URL directly.
                action = "OPEN_URL"
                `package` = applicationContext.packageName
            }

            builder.setContentIntent(PendingIntent.getBroadcast(applicationContext, notificationId, intent,
                PendingIntent.FLAG_IMMUTABLE))
            builder
                    .setSmallIcon(applicationContext.getNotificationIconRes())
                    .setColor(ContextCompat.getColor(applicationContext, R.color.defaultNotificationColor))
                    .setContentTitle(message.notification?.title ?: getString(R.string.app_name))
                    .setContentText(message.notification?.body)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                    .setAutoCancel(true)
                    .also {
                        NotificationManagerCompat.from(applicationContext).notify(notificationId, it.build())
                    }
        }
    }

    override fun onNewToken(token: String) {
        // The new token is broadcast only to this app's package.
        val intent = Intent().apply {
            putExtra("fcm_token", token)
            action = "NEW_FCM_TOKEN"
            `package` = applicationContext.packageName
        }
        applicationContext.sendBroadcast(intent)
    }
}
