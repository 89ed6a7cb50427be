package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Both relationships are required; the category's data may be null, as in the list's MerchRelationships.
 */
@Serializable
data class MerchDetailRelationships(
        val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>,
        val category: APIResource<PartialResourceData?, Nothing, Nothing>
)
