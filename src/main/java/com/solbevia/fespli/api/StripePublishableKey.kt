/*
 * Publishable key plus an optional account id under snake_case keys; a missing account_id decodes
 * as null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StripePublishableKey(
  @SerialName("publishable_key") val publishableKey: String,
  @SerialName("account_id") val accountId: String? = null,
)
