/*
 * Posts a reminder notification when broadcast, and tapping it opens the given URL through a
 * browsable VIEW intent. If either the text extra or the URL extra is missing, nothing is posted.
 * Ids come from the counter shared with the messaging service, so a reminder does not replace
 * another notification.
 */
package com.solbevia.fespli.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galritro.app.R
import com.solbevia.fespli.extension.getNotificationIconRes
import com.solbevia.fespli.extension.asUri

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val contentText = intent.getStringExtra("content_text") ?: return
        val url = intent.getStringExtra("url") ?: return

        // This channel id is one of the topics whose channels the messaging service creates.
        val builder = NotificationCompat.Builder(context, "my_timetable_reminder")
                .setSmallIcon(context.getNotificationIconRes())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(contentText)
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE or NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true)

        val deepLinkIntent = Intent(Intent.ACTION_VIEW).apply {
            data = url.asUri()
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        // The request code is always 0, but reminders with different URLs keep separate
        // PendingIntents, because intent matching compares the data URI.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, deepLinkIntent,
                PendingIntent.FLAG_IMMUTABLE))

        val notification = builder.build()
        val manager = NotificationManagerCompat.from(context)
        manager.notify(FespliFirebaseMessagingService.notificationIdCounter.incrementAndGet(), notification)
    }
}
