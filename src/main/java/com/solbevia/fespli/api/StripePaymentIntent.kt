/*
 * Serializable pair of a client secret and a publishable key, keyed by property names.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class StripePaymentIntent(
  var clientSecret: String,
  var publishableKey: String,
)
