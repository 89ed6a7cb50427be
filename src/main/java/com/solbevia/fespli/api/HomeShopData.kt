package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A shop in a home item's included data; the "shop" serial name selects it when decoding
 * polymorphic HomeItemIncludedData.
 */
@Serializable
@SerialName("shop")
data class HomeShopData(
    override val id: String,
    val attributes: ShopAttributes,
) : HomeItemIncludedData() {
    override val type: String
        get() = "shop"
}
