package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized with snake_case keys shop_id and items_attributes; the items list may be empty.
 */
@Serializable
data class ShopCartParams(
    @SerialName("shop_id") val shopId: Int,
    @SerialName("items_attributes") val itemsAttributes: List<CartItemParam>,
) {
    // A cart for the given shop with no items yet
    constructor(shopId: Int) : this(shopId, emptyList())
}
