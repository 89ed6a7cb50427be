/*
 * Carries user registration data that kotlinx.serialization maps to and from JSON, renaming
 * camelCase properties to snake_case keys through @SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.EmailSubscriptionStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id, the registration token and needsAddress must be present when decoding; every other
 * field defaults to null, so an absent key yields null, and unannotated properties such as line1
 * use their own names as keys.
 */
@Serializable
data class UserRegistrationParams(
    var id: Int,
    @SerialName("user_registration_token")
    var userRegistrationToken: String,
    @SerialName("needs_address")
    var needsAddress: Boolean,
    @SerialName("display_name")
    var displayName: String? = null,
    var gender: String? = null,
    var age: Int? = null,
    @SerialName("email_subscription_status")
    var emailSubscriptionStatus: EmailSubscriptionStatus? = null,
    @SerialName("first_name")
    var firstName: String? = null,
    @SerialName("last_name")
    var lastName: String? = null,
    @SerialName("first_name_kana")
    var firstNameKana: String? = null,
    @SerialName("last_name_kana")
    var lastNameKana: String? = null,
    @SerialName("postal_code")
    var postalCode: String? = null,
    var state: String? = null,
    var city: String? = null,
    var line1: String? = null,
    var line2: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    var email: String? = null
)
