/*
 * Describes a coin order decoded from JSON: its quantity, status, creation time and pricing, plus
 * optional payment details. Snake-case keys map to camel-case properties.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.model.CoinOrderStatus
import com.solbevia.fespli.model.PaymentMethodType
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

@Serializable
data class CoinOrderAttributes(
    val quantity: Int,
    val status: CoinOrderStatus,
    @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: Date,
    @SerialName("expire_at") @Serializable(with = DateSerializer::class) val expireAt: Date? = null,
    val price: Int?,
    val fee: Int?,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
    @SerialName("voucher_url") val voucherUrl: String? = null,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType? = null,
    @SerialName("payment_method_id") val paymentMethodId: String? = null,
    // -- Stripe
    @SerialName("stripe_payment_intent_id") val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret") val stripePaymentIntentClientSecret: String? = null,
)
