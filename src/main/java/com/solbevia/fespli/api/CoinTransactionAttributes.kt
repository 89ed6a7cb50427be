/*
 * Serializable attributes of a coin transaction: an integer delta, optional title, subtitle and
 * reference number, and a creation time.
 */
package com.solbevia.fespli.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.solbevia.fespli.api.DateSerializer
import java.util.Date

/**
 * The ref_number and created_at keys map to camelCase properties, and createdAt is required and
 * decoded through DateSerializer.
 */
@Serializable
data class CoinTransactionAttributes(
    val delta: Int,
    val title: String?,
    val subtitle: String?,
    @SerialName("ref_number")
    val refNumber: String?,
    @SerialName("created_at")
    @Serializable(with = DateSerializer::class)
    val createdAt: Date,
)
