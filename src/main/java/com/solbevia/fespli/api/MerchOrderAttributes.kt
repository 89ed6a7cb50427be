/*
 * Holds one merch order's attributes as decoded from snake_case JSON keys mapped through
 * SerialName, with createdAt parsed by DateSerializer. Fee, shipping and convenience-store payment
 * charges are separate nullable integers beside the required price.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.CustomerAddress
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer
import java.util.Date

/**
 * price and createdAt have no default, so under default Json settings a payload missing either
 * fails to decode. The client secret and both address fields are nullable but also lack defaults,
 * so their keys must be present, even if null.
 */
@Serializable
data class MerchOrderAttributes(
    val group: String? = null,
    val title: String? = null,
    val price: Int,
    val fee: Int? = null,
    @SerialName("konbini_payment_fee")
    val konbiniPaymentFee: Int? = null,
    @SerialName("shipping_fee")
    val shippingFee: Int? = null,
    val url: String? = null,
    val status: String? = null,
    val message: String? = null,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    @SerialName("reference_number")
    val referenceNumber: String? = null,
    @SerialName("voucher_url")
    val voucherUrl: String? = null,
    @SerialName("stripe_payment_intent_id")
    val stripePaymentIntentId: String? = null,
    @SerialName("stripe_payment_intent_client_secret")
    val stripePaymentIntentClientSecret: String?,
    val carrier: String? = null,
    @SerialName("tracking_code")
    val trackingCode: String? = null,
    val address: CustomerAddress?,
    @SerialName("customer_address")
    val customerAddress: CustomerAddress?
)
