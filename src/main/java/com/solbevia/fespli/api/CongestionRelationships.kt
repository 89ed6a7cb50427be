/*
 * Serializable links from a congestion entry to its stages and spots.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class CongestionRelationships(
    val stages: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    val spots: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
