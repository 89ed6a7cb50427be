/*
 * Holds a reservation order's attributes as read from or written to JSON by kotlinx.serialization.
 * Snake_case keys are mapped through @SerialName, and both timestamps are converted with
 * DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import com.solbevia.fespli.model.PaymentMethodType
import com.solbevia.fespli.model.ReservationOrderStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Only number, quantity, status and priority have no defaults, so with default settings decoding
 * fails if any of them is missing. The number field must still be present but may be null. Every
 * other field falls back to null when its key is absent.
 */
@Serializable
data class ReservationOrderAttributes(
    @SerialName("batch_id")
    val batchId: String? = null,
    @SerialName("party_id")
    val partyId: Int? = null,
    val number: Int?,
    val quantity: Int,
    val status: ReservationOrderStatus,
    val priority: Int,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date? = null,
    @SerialName("expire_at")
    @Serializable(with = DateSerializer::class)
    val expireAt: Date? = null,
    val price: Int? = null,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
    @SerialName("voucher_url")
    val voucherUrl: String? = null,
    @SerialName("payment_method_type")
    val paymentMethodType: PaymentMethodType? = null,
    @SerialName("payment_method_id")
    val paymentMethodId: String? = null,
    @SerialName("stripe_payment_intent_id")
    val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret")
    val stripePaymentIntentClientSecret: String? = null,
)
