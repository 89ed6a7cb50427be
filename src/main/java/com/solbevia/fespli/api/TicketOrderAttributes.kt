/*
 * Holds the attribute block of a ticket order as decoded by kotlinx.serialization. It maps
 * snake_case JSON keys to Kotlin properties and reads both timestamps through DateSerializer.
 * Properties with a default may be missing from the input. By default the Json decoder still
 * requires keys without a default, even nullable ones such as title or refNumber.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.TicketOrderStatus
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts are kept as the integers received, with no scaling. expireAt, voucherUrl and the
 * payment-method fields fall back to null when absent.
 */
@Serializable
data class TicketOrderAttributes(
    val title: String?,
    val price: Int,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
    val status: TicketOrderStatus,
    @SerialName("ref_number") val refNumber: String?,
    @SerialName("created_at") @Serializable(with = DateSerializer::class) val createdAt: Date,
    @SerialName("expire_at") @Serializable(with = DateSerializer::class) val expireAt: Date? = null,
    @SerialName("stripe_payment_intent_id") val stripePaymentIntentId: String?,
    @SerialName("stripe_payment_intent_client_secret") val stripePaymentIntentClientSecret: String?,
    @SerialName("voucher_url") val voucherUrl: String? = null,
    @SerialName("payment_method_type") val paymentMethodType: PaymentMethodType? = null,
    @SerialName("payment_method_id") val paymentMethodId: String? = null,
)
