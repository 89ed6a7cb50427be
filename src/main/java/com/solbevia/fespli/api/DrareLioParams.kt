package com.solbevia.fespli.api

import com.solbevia.fespli.reservation.DrareLioAuthType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameter object for ticket registration.
 *
 * @param authType Authentication method
 * @param phoneNumber Phone number
 * @param referenceNumber Reference number
 */
@Serializable
data class DrareLioParams(
    @SerialName("auth_type") val authType: DrareLioAuthType,
    @SerialName("phone_number") val phoneNumber: String,
    @SerialName("reference_number") val referenceNumber: String,
)
