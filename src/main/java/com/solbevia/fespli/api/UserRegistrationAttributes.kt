/*
 * Serializable registration payload whose token and identifier type are required, while email and
 * phone number default to null when omitted.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.UserVerificationIdentifierType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserRegistrationAttributes(
    var token: String,
    var email: String? = null,
    @SerialName("phone_number")
    var phoneNumber: String? = null,
    @SerialName("identifier_type")
    var identifierType: UserVerificationIdentifierType
)
