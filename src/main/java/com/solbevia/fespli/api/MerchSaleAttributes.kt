/*
 * Kotlinx serialization model of a merch sale's attributes; snake_case JSON keys map to camelCase
 * properties, and both acceptance timestamps decode through DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.model.DeliveryMethod
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer

/**
 * Decoding fails if priority, name or cartDeliveryMethod is absent; the other four fields default
 * to null.
 */
@Serializable
data class MerchSaleAttributes(
    val priority: Int,
    val name: String,
    val group: String? = null,

    @SerialName("group_title")
    val groupTitle: String? = null,

    @SerialName("cart_delivery_method")
    val cartDeliveryMethod: DeliveryMethod,

    @SerialName("acceptance_start_at")
    @Serializable(with = DateSerializer::class)
    val acceptanceStartAt: Date? = null,

    @SerialName("acceptance_finish_at")
    @Serializable(with = DateSerializer::class)
    val acceptanceFinishAt: Date? = null
)
