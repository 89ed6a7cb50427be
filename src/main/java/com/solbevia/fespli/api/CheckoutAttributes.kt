/*
 * Holds checkout attributes, parsing created_at into a Date through DateSerializer.
 */
package com.solbevia.fespli.api

import com.solbevia.fespli.api.DateSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import java.util.Date

/**
 * ref_number defaults to null, so payloads may omit it; the other fields have no default and must
 * be present.
 */
@Serializable
data class CheckoutAttributes(
    @SerialName("coin_quantity")
    val coinQuantity: Int,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
    @SerialName("ref_number")
    val refNumber: String? = null
)
