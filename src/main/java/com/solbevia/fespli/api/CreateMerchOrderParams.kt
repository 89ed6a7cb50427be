/*
 * Request body for ordering merch from a cart, serialized under snake_case keys.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Unlike the coin order, paymentMethodType is required here and cannot be null.
 */
@Serializable
data class CreateMerchOrderParams(
    @SerialName("cart_id") val cartId: Int,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType,
)
