/*
 * Serializable attributes of a shop order that map snake_case JSON keys to properties and read
 * every timestamp through DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

@Serializable
data class ShopOrderAttributes(
    val title: String? = null,
    val price: Int,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
    val url: String? = null,
    val status: String? = null,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    @SerialName("updated_at")
    @Serializable(with = DateSerializer::class)
    val updatedAt: Date?,
    @SerialName("status_updated_at")
    @Serializable(with = DateSerializer::class)
    val statusUpdatedAt: Date?,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    @SerialName("stripe_payment_intent_id")
    val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret")
    val stripePaymentIntentClientSecret: String?,
    @SerialName("voucher_url")
    val voucherUrl: String?,
    val duration: Int? = null,
    @SerialName("total_duration")
    val totalDuration: Int? = null,
    @SerialName("total_duration_min")
    val totalDurationMin: Int?
)
