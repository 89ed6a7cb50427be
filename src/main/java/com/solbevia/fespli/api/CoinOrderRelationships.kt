/*
 * Links a coin order to the resource it was placed for.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * orderable is nullable, so a null link decodes without error.
 */
@Serializable
data class CoinOrderRelationships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>?,
)
