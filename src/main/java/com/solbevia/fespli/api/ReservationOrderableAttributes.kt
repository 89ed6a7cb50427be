/*
 * Describes a reservation orderable's attributes as decoded JSON, mapping snake_case keys through
 * SerialName.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.Availability
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Priority, descriptor and descriptorSuffix have no defaults, so input must supply them, though
 * the latter two may be null; every other field becomes null when its key is missing.
 */
@Serializable
data class ReservationOrderableAttributes(
        val priority: Int,
        val title: String? = null,
        val subtitle: String? = null,
        val section: String? = null,
        val capacity: Int? = null,
        val price: Int? = null,
        val fee: Int? = null,
        @SerialName("konbini_payment_fee") val konbiniPaymentFee: Int? = null,
        @SerialName("max_quantity") val maxQuantity: Int? = null,
        val descriptor: String?,
        @SerialName("descriptor_suffix") val descriptorSuffix: String?,
        val availability: Availability? = null,
        @SerialName("support_konbini_payment") val supportKonbiniPayment: Boolean? = null
)
