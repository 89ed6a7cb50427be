/*
 * Serializable request body that places a shop order for a cart, with both fields required.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unlike the reservation order body, the payment method type here cannot be null.
 */
@Serializable
data class CreateShopOrderParams(
    @SerialName("cart_id")
    val cartId: Int,
    @SerialName("payment_method_type")
    val paymentMethodType: PaymentMethodType,
)
