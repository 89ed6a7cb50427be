/*
 * Links a shop cart to its customer, its shop and its list of items, each held as partial resource
 * data inside an APIResource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopCartRelationships(
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val shop: APIResource<PartialResourceData, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
)
