/*
 * Carries an API version string and an optional ticket id, serialized under snake_case keys.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripeParams(
  @SerialName("api_version") val apiVersion: String,
  @SerialName("ticket_id") val ticketId: Int?,
)
