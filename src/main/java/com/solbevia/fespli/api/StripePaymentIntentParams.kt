/*
 * Payment intent request body: an amount, a description, a record type and id, and optional
 * descriptors that default to null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class StripePaymentIntentParams(
  val amount: Int,
  val descriptor: String? = null,
  val descriptorSuffix: String? = null,
  val description: String,
  val recordType: String,
  val recordId: Int,
)
