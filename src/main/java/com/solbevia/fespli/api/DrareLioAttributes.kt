/*
 * Serializable pair of a nullable token and a phone number, keyed phone_number in serialized form.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrareLioAttributes(
    val token: String?,
    @SerialName("phone_number")
    val phoneNumber: String,
)
