/*
 * Holds one shop cart item, with its id, attributes and optional relationships, serialized under
 * the name "shop_cart_item" as a kind of ReservationIncludedData.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("shop_cart_item")
data class ShopCartItemData(
    override val id: String,
    val attributes: ShopCartItemAttributes,
    val relationships: ShopCartItemRelationships?,
) : ReservationIncludedData()
