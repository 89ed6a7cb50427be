/*
 * Models one serialized order item with its attributes and optional relationships.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * In polymorphic serialization, this name identifies the subclass in place of its qualified class
 * name.
 */
@Serializable
@SerialName("shop_order_item")
data class ShopOrderItemData(
    override val id: String,
    val attributes: ShopOrderItemAttributes,
    val relationships: ShopOrderItemRelationships?
) : ReservationIncludedData()
