/*
 * Describes an item a coin order can buy: display text, price, quantity and fees, as the API's
 * JSON names them.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only priority and quantity are required. The other fields default to null when absent, and
 * konbini_payment_fee maps to konbiniPaymentFee.
 */
@Serializable
data class CoinOrderableAttributes(
    val priority: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val price: Int? = null,
    val quantity: Int,
    @SerialName("fee")
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
)
