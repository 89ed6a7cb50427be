package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Both relationships are required, so decoding fails when either is missing.
 */
@Serializable
data class MerchDetailRelationships(
        val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        val category: APIResource<PartialResourceData, Nothing, Nothing>
)
