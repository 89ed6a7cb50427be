/*
 * Serializable, mutable quantity and price pair for one merch order item.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.Serializable

@Serializable
data class MerchOrderItemAttributes(
        var quantity: Int,
        var price: Int,
)
