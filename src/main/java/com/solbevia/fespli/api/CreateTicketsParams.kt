/*
 * Serializable body pairing a list of integer ids with one token string.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CreateTicketsParams(
    val ids: List<Int>,
    @SerialName("ticket_registration_token")
    val drareLioToken: String,
)
