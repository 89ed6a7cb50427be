/*
 * Holds a merch category's artists relationship as an APIResource of PartialResourceData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MerchCategoryRelationships(
    val artists: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
