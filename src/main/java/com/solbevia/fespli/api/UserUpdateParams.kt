/*
 * Carries the fields sent to update a user, with display_name, email_subscription_status and
 * fcm_token as the serialized keys for three of them. Every field except device is nullable but
 * has no default, so each must be passed explicitly, even as null.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Device
import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.UserProfile
import com.solbevia.fespli.model.UserProperty
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserUpdateParams(
    @SerialName("display_name")
    val displayName: String?,
    val gender: String?,
    val age: String?,
    val country: String?,
    val area: String?,
    @SerialName("email_subscription_status")
    val emailSubscriptionStatus: EmailSubscriptionStatus?,
    val properties: List<UserProperty>?,
    val profiles: List<UserProfile>?,
    val lat: Double?,
    val lng: Double?,
    @SerialName("fcm_token")
    val fcmToken: String?,
    val device: Device,
)
