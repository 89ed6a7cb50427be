/*
 * An account property enum whose one constant serializes under its @SerialName string, not its
 * Kotlin name.
 */
package com.solbevia.fespli.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class UserAccountProperty {
    @SerialName("emailSubscriptionStatus")
    EMAIL_SUBSCRIPTION_STATUS
}
