/*
 * Links a cart item to the resource it orders, given only as partial resource data.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopCartItemRelationships(
    val orderable: APIResource<PartialResourceData, Nothing, Nothing>,
)
