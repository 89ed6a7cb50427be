/*
 * Links a reward type to its spot, where both the link and its data may be null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class RewardTypeRelationships(
    val spot: APIResource<PartialResourceData?, Nothing, Nothing>?,
)
