/*
 * Decodes a cart item's quantity, price and can_increment flag; all three keys are required.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopCartItemAttributes(
    val quantity: Int,
    val price: Int,
    @SerialName("can_increment")
    val canIncrement: Boolean,
)
