/*
 * Serializable link from a shop order item to its orderable, possibly null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopOrderItemRelationships(
    var orderable: APIResource<PartialResourceData?, Nothing, Nothing>,
)
