/*
 * Groups an order's customer, cart, shop and item links, each wrapped in APIResource.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

/**
 * Cart and shop data may be null, customer data may not, and items holds a list.
 */
@Serializable
data class ShopOrderRelationships(
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val cart: APIResource<PartialResourceData?, Nothing, Nothing>,
    val shop: APIResource<PartialResourceData?, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>
)
