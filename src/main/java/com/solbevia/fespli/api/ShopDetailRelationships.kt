/*
 * Serializable relationships of a shop detail, which hold only its orderables as a list of partial
 * resource data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopDetailRelationships(
    val orderables: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
