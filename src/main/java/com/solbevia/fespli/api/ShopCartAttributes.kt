/*
 * Decodes cart-level fee values and the expiration interval; any of these keys may be absent and
 * then decodes as null.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShopCartAttributes(
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
    @SerialName("expiration_interval")
    val expirationInterval: Int? = null,
)
