/*
 * Holds a notification's decoded fields; body, url and image default to null when the input omits
 * them.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationAttributes(
    val title: String,
    val body: String? = null,
    val topic: String,
    @SerialName(value = "published_at")
    @Serializable(with = DateSerializer::class)
    val publishedAt: Date,
    val url: String? = null,
    val image: ImageAttribute? = null
)
