package com.solbevia.fespli.api

import com.solbevia.fespli.model.EmailSubscriptionStatus
import com.solbevia.fespli.model.Identity
import com.solbevia.fespli.model.UserProfile
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user's own record; every field may be absent.
 */
@Serializable
data class UserAttributes(
    val email: String? = null,
    @SerialName("phone_number") val phoneNumber: String? = null,
    @SerialName("display_name") val displayName: String? = null,
    @SerialName("status_text") val statusText: String? = null,
    @SerialName("email_subscription_status") val emailSubscriptionStatus: EmailSubscriptionStatus? = null,
    @SerialName("coin_quantity") val coinQuantity: Int? = null,
    val image: ImageAttribute? = null,
    val identities: List<Identity>? = null,
    val profiles: List<UserProfile>? = null,
    val gender: String? = null,
    val age: String? = null,
    val country: String? = null,
    val area: String? = null,
    val lat: Double? = null,
    val lng: Double? = null,
)
