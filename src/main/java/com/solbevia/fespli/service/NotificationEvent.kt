/*
 * Lists the notification events the app recognises and maps a lowercase name string to one of
 * them.
 */
package com.solbevia.fespli.service

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class NotificationEvent {
    @SerialName("resource_updated")
    RESOURCE_UPDATED;

    companion object {
        /**
         * Matches the exact lowercase enum name, so "resource_updated" gives RESOURCE_UPDATED,
         * while "RESOURCE_UPDATED" or any unknown string gives null.
         */
        fun fromString(str: String): NotificationEvent? {
            for (ev in NotificationEvent.values()) {
                if (ev.name.lowercase(Locale.ROOT) == str) {
                    return ev
                }
            }
            return null
        }
    }
}
