/*
 * Pairs a notification id with its attributes, under the serial name notification.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(value = "notification")
data class NotificationData(
    val id: String,
    val attributes: NotificationAttributes
)
