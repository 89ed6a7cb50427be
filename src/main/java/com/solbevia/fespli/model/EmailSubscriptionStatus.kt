/*
 * Email subscription states, decoded from the strings pending, subscribed and unsubscribed.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class EmailSubscriptionStatus {
    @SerialName("pending") PENDING,
    @SerialName("subscribed") SUBSCRIBED,
    @SerialName("unsubscribed") UNSUBSCRIBED
}
