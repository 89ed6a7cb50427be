/*
 * Describes a cart's payment and delivery settings as decoded by kotlinx.serialization, mapping
 * snake_case keys onto camelCase properties; the fee fields are plain Ints with no unit given.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.DeliveryMethod
import com.solbevia.fespli.model.ShippingPolicy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * deliveryMethod, supportKonbiniPayment and supportOnsitePayment have no defaults, while every
 * other property defaults to null when its key is absent.
 */
@Serializable
data class CartAttributes(
    val group: String? = null,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
    @SerialName("shipping_fee") val shippingFee: Int? = null,
    @SerialName("shipping_policy") val shippingPolicy: ShippingPolicy? = null,
    @SerialName("delivery_method") val deliveryMethod: DeliveryMethod,
    @SerialName("support_konbini_payment") val supportKonbiniPayment: Boolean?,
    @SerialName("support_onsite_payment") val supportOnsitePayment: Boolean?,
    @SerialName("expiration_interval") val expirationInterval: Int? = null
)
