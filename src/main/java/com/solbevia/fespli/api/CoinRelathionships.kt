/*
 * Serializable relationships wrapper linking to an optional order resource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CoinRelathionships(
    val order: APIResource<PartialResourceData, Nothing, Nothing>?,
)
