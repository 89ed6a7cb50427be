/*
 * Holds a cart's customer, items, pickup date and sale as APIResource links.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * pickup_date and sale may hold null data, and sale itself may also be null.
 */
@Serializable
data class CartRelationships (
    val customer: APIResource<PartialResourceData, Nothing, Nothing>,
    val items: APIResource<List<PartialResourceData>, Nothing, Nothing>,
    @SerialName("pickup_date")
    val pickupDate: APIResource<PartialResourceData?, Nothing, Nothing>,
    val sale: APIResource<PartialResourceData?, Nothing, Nothing>?
)
