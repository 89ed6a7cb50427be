/*
 * Carries an order item's quantity and integer price for kotlinx serialization.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class ShopOrderItemAttributes(
    var quantity: Int,
    var price: Int
)
