/*
 * Turns a Notification into a url-open analytics event; unlike the sibling events its fields are
 * var, so callers may overwrite them.
 */
package com.solbevia.fespli.extension

import com.solbevia.fespli.model.Notification

data class NotificationUrlOpenEvent(
    var notification: Notification
) : AnalyticsEvent {
    override var event = "notification_url_open"
    /**
     * The id gets a prefix, so id 7 gives notification_7.
     */
    override var parameters = mapOf(
        "item_id" to "notification_${notification.id}",
        "item_name" to notification.title,
        "content_type" to "notification"
    )
    override var url: String? = notification.url
}
